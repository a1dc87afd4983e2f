#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform vec3 Color;
uniform float Intensity;
uniform float Threshold;
uniform float Progress;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    float bright = max(dot(c, vec3(0.299, 0.587, 0.114)) - Threshold, 0.0);
    fragColor = vec4(c + Color * bright * Intensity * Progress, 1.0);
}
