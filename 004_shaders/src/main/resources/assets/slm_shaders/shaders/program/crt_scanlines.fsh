#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float LineWidth;
uniform float DarkFactor;
uniform float Distortion;
uniform float Progress;
uniform float Time;

void main() {
    vec2 d = texCoord - 0.5;
    vec2 uv = 0.5 + d * (1.0 + dot(d, d) * Distortion * Progress);
    vec3 c = texture(DiffuseSampler, uv).rgb;
    float dark = mod(floor(gl_FragCoord.y / max(LineWidth, 1.0)), 2.0) * DarkFactor * Progress;
    fragColor = vec4(c * (1.0 - dark) * (1.0 - 0.02 * Progress * sin(Time)), 1.0);
}
