#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Intensity;
uniform float Progress;
uniform float Time;

void main() {
    vec2 wave = vec2(sin(texCoord.y * 40.0 + Time * 0.5), cos(texCoord.x * 40.0 + Time * 0.5));
    fragColor = vec4(texture(DiffuseSampler, texCoord + wave * 0.01 * Intensity * Progress).rgb, 1.0);
}
