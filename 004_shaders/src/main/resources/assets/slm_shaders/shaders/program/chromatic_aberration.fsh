#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Intensity;
uniform float Progress;

void main() {
    vec2 off = (texCoord - 0.5) * Intensity * Progress * 0.05;
    fragColor = vec4(texture(DiffuseSampler, texCoord + off).r, texture(DiffuseSampler, texCoord).g,
                     texture(DiffuseSampler, texCoord - off).b, 1.0);
}
