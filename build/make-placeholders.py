#!/usr/bin/env python3
"""Writes the app's placeholder art and prompt files (nothing drawn or fetched):
src/main/res/drawable/ic_*_bg.png, one solid colour each, and src/main/assets/wav.zip,
the prompt files VoicePromptBuilder and the voice sync name, each a short silent MP3."""
import struct, zlib, zipfile, os

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')

def png(path, rgb, size=48):
    row = b'\x00' + bytes(rgb) * size
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(row * size)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

icons = {'ic_bd_bg': (0x29, 0x62, 0xFF), 'ic_elm_bg': (0x00, 0x8C, 0xFF), 'ic_mt_bg': (0xFF, 0xB3, 0x00),
         'ic_wx_bg': (0x1A, 0xAD, 0x19), 'ic_zt_bg': (0x8E, 0x24, 0xAA)}
for name, rgb in icons.items():
    png(os.path.join(base, 'res', 'drawable', name + '.png'), rgb)

# MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames whose side info and data are zero (silence)
frame = b'\xff\xfb\x90\xc4' + b'\x00' * 413
names = [str(d) for d in range(10)] + [chr(c) for c in range(ord('A'), ord('Z') + 1)] + \
    'qing hao qingqucan shi bai weixin baidu candao meituan elemo youzan ebai dianhua ziti'.split()
with zipfile.ZipFile(os.path.join(base, 'assets', 'wav.zip'), 'w', zipfile.ZIP_DEFLATED) as z:
    for name in names:
        info = zipfile.ZipInfo(name + '.mp3', (2020, 1, 1, 0, 0, 0))
        z.writestr(info, frame * 12, zipfile.ZIP_DEFLATED)
