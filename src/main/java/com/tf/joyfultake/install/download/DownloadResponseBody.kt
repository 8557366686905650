/*
 * Reports how much of a response body has been read, as a whole percent delivered on the main
 * thread. Length and type come straight from the wrapped body. source() wraps the wrapped body's
 * source in a forwarding source that counts bytes on every read and posts the percent through
 * ProgressHandler to the listener.
 */
package com.tf.joyfultake.install.download

import android.os.Handler
import android.os.Looper
import android.os.Message

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(
    var responseBody:ResponseBody,
    var progressListener:FileProgressListener) :ResponseBody(){
    var handler :ProgressHandler
    init {
        this.handler=ProgressHandler(progressListener)
    }

    override fun contentLength(): Long {

        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    private var bufferedSource: BufferedSource? = null

    /**
     * The source is built once and reused, so the byte count carries across calls to source().
     */
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            val source = responseBody.source()
            bufferedSource = Okio.buffer(source(source))
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return  object :ForwardingSource(source){
            //读取的字节数
            var totalReadBytes :Long =0

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead= super.read(sink, byteCount)
                // A read returning -1 marks the end of the stream and adds nothing to the total.
                totalReadBytes+=if (bytesRead==-1L) 0L else bytesRead
               // Example: 512 of 2048 bytes read gives 25. No progress is sent while the length
               // is unknown (-1) or zero.
               val length = contentLength()
               if (length > 0) {
               val progress= (totalReadBytes*100/length).toInt()
                 // The percent travels as the message's what code. Reads run on the download
                 // thread, and the handler moves the callback onto the main thread.
                 handler.sendEmptyMessage(progress)
               }
                return bytesRead
            }



        }
    }
   class ProgressHandler(var listener:FileProgressListener) :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            listener.onProgress(msg.what)
        }
    }
}
