#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform vec2 OutSize;
uniform float Time;
uniform float Intensity;
uniform float Scale;
uniform vec3 ColorFilter;
uniform vec2 FocalUV;

void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec2 cell = floor(texCoord * OutSize / Scale);
    float n = fract(sin(dot(cell, vec2(12.9898, 78.233)) + Time) * 43758.5453);
    float edge = clamp(distance(texCoord, FocalUV) * 2.0, 0.0, 1.0);
    fragColor = vec4(mix(c, n * ColorFilter, Intensity * edge), 1.0);
}
