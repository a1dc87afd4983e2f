#version 150

uniform sampler2D DiffuseSampler;
in vec2 texCoord;
out vec4 fragColor;

uniform float Intensity;
uniform float Progress;
uniform float Radius;

void main() {
    float reach = max(length(texCoord - 0.5) - Radius, 0.0);
    vec2 off = normalize(texCoord - 0.5 + 1e-5) * reach * Intensity * Progress * 0.05;
    fragColor = vec4(texture(DiffuseSampler, texCoord + off).r, texture(DiffuseSampler, texCoord).g,
                     texture(DiffuseSampler, texCoord - off).b, 1.0);
}
