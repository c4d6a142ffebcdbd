/*
 * Returns the internal buffer itself; only the first size() bytes hold written data.
 */
package stream

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream : ByteArrayOutputStream(8 * 1024+1) {
    // 暴露父类的缓冲区属性
    fun getBuffer(): ByteArray = buf

}
