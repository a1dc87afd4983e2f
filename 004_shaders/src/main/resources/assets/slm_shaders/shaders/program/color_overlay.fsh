#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform vec3 ColorFilter;
uniform float Intensity;
uniform float Progress;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    fragColor = vec4(mix(c, c * ColorFilter, Intensity * Progress), 1.0);
}
