/*
 * Prepares files for HTTP use. One helper reads a file name from a server's Content-Disposition
 * header and returns it as an RxJava Single. The other helpers turn a content URI into an OkHttp
 * multipart part. The image helpers compress the picture on AppExecutor's single worker thread,
 * block the caller until compression finishes, and return null if it throws. The video helper
 * reads the whole stream into memory.
 */
package kr.org.talnelix.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import kr.org.talnelix.AppExecutor
import me.shouheng.compress.Compress
import me.shouheng.compress.concrete
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object FileUtils {
    /**
     * 다운로드될 파일 URL에 접속해서 Response의 content-disposition을 참조해서 파일명을 구한다.
     * Single에 파일명을 반환한다.
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): Single<String> {
        // Runs on the io scheduler and delivers on the main thread. Example: for the header
        // attachment; filename="report.pdf", index 1 of the split is "report.pdf" with quotes, and
        // stripping the quotes gives report.pdf. A missing header, or one without filename=,
        // throws here, and the error reaches the subscriber through onError.
        return Single.create { emitter: SingleEmitter<String> ->
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            // Only the header is read, so the connection is released before it is parsed.
            val contentDisposition = urlConnection.getHeaderField("Content-Disposition")
            urlConnection.disconnect()
            emitter.onSuccess(
                contentDisposition
                    .split("filename=")[1]
                    .replace("filename=", "")
                    .replace("\"", "")
                    .replace(";", "")
                    .trim()
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Compresses at quality 80 and labels the part with the caller's mimeType; the part's file
     * name is the compressed file's name.
     */
    @JvmStatic
    fun uriToMultipart(
        context: Context,
        uri: Uri,
        name: String,
        mimeType: String
    ): MultipartBody.Part? {
        // Blocks until the single worker thread has finished this task and any earlier queued
        // task.
        val photoFile = AppExecutor.runOnIoThread(Callable {
            try {
                Compress.with(context, uri).setQuality(80).concrete {
                    withIgnoreIfSmaller(true)
                }.get()
            } catch (e: Throwable) {
                null
            }
        })

        return if (photoFile != null) {
            // A mimeType string that cannot be parsed gives a null media type, so the body is sent
            // without a content type.
            val requestFile = photoFile.asRequestBody(mimeType.toMediaTypeOrNull())
            MultipartBody.Part.createFormData(name, photoFile.name, requestFile)
        } else {
            null
        }
    }

    /**
     * 이미지 파일을 압축하는 메소드
     *
     * @param name 폼 데이터 이름
     */
    fun getCompressedImageFromUri(
        context: Context,
        uri: Uri,
        name: String
    ): MultipartBody.Part? {
        // Same flow as uriToMultipart, except that it forces JPEG output and always labels the
        // part image/jpeg.
        val photoFile = AppExecutor.runOnIoThread(Callable {
            try {
                Compress.with(context, uri).setQuality(80).setFormat(Bitmap.CompressFormat.JPEG).concrete {
                    withIgnoreIfSmaller(true)
                }.get()
            } catch (e: Throwable) {
                null
            }
        })

        if (photoFile != null) {
            val requestFile = photoFile.asRequestBody("image/jpeg".toMediaType())
            return MultipartBody.Part.createFormData(name, photoFile.name, requestFile)
        }
        return null
    }

    /**
     * 비디오 파일을 읽어 MultipartBody.Part로 만드는 메소드
     *
     * @param name 폼 데이터 이름
     */
    fun getVideoFromUri(context: Context, uri: Uri, name: String): MultipartBody.Part? {
        // Reads the entire video into a byte array, so memory use grows with the file size; a null
        // stream from the resolver makes the method return null.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val videoBytes = inputStream.readBytes()
            val requestFile = videoBytes.toRequestBody("video/*".toMediaTypeOrNull())
            // The part's file name is the URI's last path segment, which may be null.
            return MultipartBody.Part.createFormData(name, uri.lastPathSegment, requestFile)
        }
        return null
    }
}
