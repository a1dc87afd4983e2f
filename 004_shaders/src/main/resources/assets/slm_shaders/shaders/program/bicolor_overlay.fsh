#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform vec3 ColorDark;
uniform vec3 ColorLight;
uniform float Intensity;
uniform float Contrast;
uniform float Progress;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float l = clamp((dot(c, vec3(0.299, 0.587, 0.114)) - 0.5) * Contrast + 0.5, 0.0, 1.0);
    fragColor = vec4(mix(c, mix(ColorDark, ColorLight, l), Intensity * Progress), 1.0);
}
