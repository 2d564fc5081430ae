#!/usr/bin/env python3
"""Build step run by Maven before compile (see pom.xml): what the Android Gradle plugin would do.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes into
   target/classes (test-only AARs into target/test-classes), their res/ for aapt.
2. Compiles src/main/res, the AARs' resources and src/main/assets with Debian's aapt v1 against
   framework-res.apk into target/resources.ap_, and writes the R classes to
   target/generated-sources/r.
3. Moves the attr type from id 0x01 to 0x04: aapt v1 keeps attr at 0x01, while
   src/main/java/androidx/cardview/R.java has fixed attr ids 0x7f04.... (res/values/public.xml pins
   them as 0x7f01.... and the other cardview ids directly).
4. Tells Robolectric where the manifest and the resource apk are.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FIXED_R_PACKAGE = 'androidx.cardview'  # its R.java is in src/main/java


def unpack_aars(folder, classes_dir, skip=()):
    """Returns (package, res dir) for each AAR with resources; extracts the classes."""
    found = []
    os.makedirs(classes_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        out = os.path.join(TARGET, 'aar', 'unpacked', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            fix_values(res)
            found.append((package, res))
    return found


def fix_values(res):
    """Rewrites the values XML that aapt v1 rejects."""
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)


def write_ids(res_dirs):
    """An overlay declaring every id that the XML files name, since some name an id before its
    definition."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', open(path, encoding='utf-8').read()))
    out = os.path.join(TARGET, 'aar', 'ids', 'values')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write('</resources>\n')
    return os.path.dirname(out)


def swap(value):
    """0x7f01.... <-> 0x7f04...."""
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (1, 4):
        return (value & 0xff00ffff) | ((5 - ((value >> 16) & 0xff)) << 16)
    return value


REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)


def swap_value(data, offset):
    """A Res_value at offset: size(2) res0(1) dataType(1) data(4)."""
    if data[offset + 3] in REFERENCE_TYPES:
        swap_word(data, offset + 4)


def swap_word(data, offset):
    struct.pack_into('<I', data, offset, swap(struct.unpack_from('<I', data, offset)[0]))


def swap_id_byte(data, offset):
    if data[offset] in (1, 4):
        data[offset] = 5 - data[offset]


def swap_table(data):
    header_size, = struct.unpack_from('<H', data, 2)
    pos = header_size
    while pos < len(data):
        kind, chunk_header, size = struct.unpack_from('<HHI', data, pos)
        if kind == 0x0200:
            swap_package(data, pos, chunk_header, size)
        pos += size


def swap_package(data, start, header_size, size):
    type_strings, = struct.unpack_from('<I', data, start + 268)
    pool = start + type_strings
    pool_header, = struct.unpack_from('<H', data, pool + 2)
    first, fourth = pool + pool_header, pool + pool_header + 12
    data[first:first + 4], data[fourth:fourth + 4] = data[fourth:fourth + 4], data[first:first + 4]
    pos = start + header_size
    while pos < start + size:
        kind, chunk_header, chunk_size = struct.unpack_from('<HHI', data, pos)
        if kind == 0x0202:
            swap_id_byte(data, pos + 8)
        elif kind == 0x0201:
            swap_id_byte(data, pos + 8)
            count, entries_start = struct.unpack_from('<II', data, pos + 12)
            for i in range(count):
                entry_offset, = struct.unpack_from('<I', data, pos + chunk_header + 4 * i)
                if entry_offset == 0xffffffff:
                    continue
                entry = pos + entries_start + entry_offset
                entry_size, flags = struct.unpack_from('<HH', data, entry)
                if flags & 0x0001:
                    swap_word(data, entry + 8)
                    maps, = struct.unpack_from('<I', data, entry + 12)
                    for m in range(maps):
                        swap_word(data, entry + entry_size + 12 * m)
                        swap_value(data, entry + entry_size + 12 * m + 4)
                else:
                    swap_value(data, entry + entry_size)
        pos += chunk_size


def swap_xml(data):
    header_size, = struct.unpack_from('<H', data, 2)
    pos = header_size
    while pos < len(data):
        kind, chunk_header, size = struct.unpack_from('<HHI', data, pos)
        if kind == 0x0180:
            for offset in range(pos + chunk_header, pos + size, 4):
                swap_word(data, offset)
        elif kind == 0x0102:
            ext = pos + chunk_header
            attribute_start, attribute_size, count = struct.unpack_from('<HHH', data, ext + 8)
            for i in range(count):
                swap_value(data, ext + attribute_start + i * attribute_size + 12)
        elif kind == 0x0104:
            swap_value(data, pos + chunk_header + 4)
        pos += size


def swap_apk(apk):
    with zipfile.ZipFile(apk) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, content in entries:
            data = bytearray(content)
            if info.filename == 'resources.arsc':
                swap_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                swap_xml(data)
            z.writestr(info, bytes(data))


def swap_r_files(folder):
    for path in glob.glob(os.path.join(folder, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: '0x7f0%d%s' % (5 - int(m.group(1)), m.group(2)), text)
        open(path, 'w', encoding='utf-8').write(text)


def main():
    classes = os.path.join(TARGET, 'classes')
    main_aars = unpack_aars(os.path.join(TARGET, 'aar', 'main'), classes)
    main_names = {os.path.basename(p)[:-4] for p in glob.glob(os.path.join(TARGET, 'aar', 'main', '*.aar'))}
    unpack_aars(os.path.join(TARGET, 'aar', 'test'), os.path.join(TARGET, 'test-classes'), main_names)

    res_dirs = ['src/main/res'] + [res for _, res in main_aars]
    packages = sorted({p for p, _ in main_aars if p != FIXED_R_PACKAGE})
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(TARGET, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml']
    for res in res_dirs + [write_ids(res_dirs)]:
        command += ['-S', res]
    command += ['-A', 'src/main/assets', '-I', FRAMEWORK, '-J', r_dir, '--custom-package', 'say.hi.chat',
                '--extra-packages', ':'.join(packages), '-F', apk]
    subprocess.run(command, check=True)
    swap_apk(apk)
    swap_r_files(r_dir)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_custom_package=say.hi.chat\n')


if __name__ == '__main__':
    main()
