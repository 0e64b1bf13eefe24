/*
 * Shows a bottom sheet that lets the user take a photo or pick an image, and reports the outcome
 * to a listener. Taking a photo first requests camera permission. When permission is granted, it
 * creates a temporary JPEG file, turns it into a content URI and launches the camera to write into
 * it. The gallery path launches a content picker for image types. Both result callbacks pass a URI
 * to the listener, set isPicked and dismiss, and onDestroyView then calls onDismiss only when
 * nothing was picked.
 */
package kr.org.talnelix.ui

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.org.talnelix.R

/**
 * The listener defaults to null so that the system can rebuild the dialog; a rebuilt dialog has no
 * listener and closes.
 */
class BottomImagePickerDialog(private val listener: OnImagePickerResultListener? = null) : BottomSheetDialogFragment() {

    /**
     * Set once a result has been delivered, so that onDestroyView does not also report a plain
     * dismissal.
     */
    private var isPicked: Boolean = false

    /**
     * Kept between the permission result and the camera result, because TakePicture reports only
     * success and not the URI it wrote to.
     */
    private var photoUri: Uri? = null

    /**
     * Result launchers are registered as field initializers because they must be registered before
     * the fragment starts. A denied permission does nothing and leaves the sheet open.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // A null file, caused by an IOException, skips launching the camera entirely.
                val photoFile: File? = createImageFile()
                photoFile?.also {
                    photoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "kr.org.talnelix.fileprovider",
                        it
                    )

                    cameraLauncher.launch(photoUri)
                }
            }
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && photoUri != null) {
                listener?.onResult(photoUri!!)
                isPicked = true
            }
            // Dismisses on failure or cancel too; isPicked is then still false, so onDismiss is
            // called.
            dismiss()
        }

    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            listener?.onResult(uri)
            isPicked = true
            dismiss()
        }

    /**
     * 이미지 파일 생성
     */
    private fun createImageFile(): File? {
        // The timestamp has one-second resolution, and createTempFile adds its own digits, so two
        // photos taken in the same second still get distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA).format(Date())
        val fileName = "JPEG_${timeStamp}_"
        // If this directory is null, createTempFile falls back to the default temporary-file
        // directory.
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return try {
            File.createTempFile(fileName, ".jpg", storageDir)
        } catch (ex: IOException) {
            null
        }
    }

    /**
     * 화면에 보이는 항목들을 초기화하는 메소드
     */
    private fun setViews(view: View) {
        view.findViewById<TextView>(R.id.take_picture_button).setOnClickListener {
            showCamera()
        }

        view.findViewById<TextView>(R.id.pick_image_from_gallery_button).setOnClickListener {
            showImagePicker()
        }

        view.findViewById<Button>(R.id.close_button).setOnClickListener {
            dismiss()
        }
    }

    private fun showCamera() {
        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
    }

    private fun showImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bottom_image_picker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //선택되지 않고 다이얼로그만 닫았을 경우 콜백을 호출함
        if (!isPicked) {
            listener?.onDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews(view)
        // A dialog rebuilt by the system has no listener, so it closes at once and onDestroyView
        // has nobody to notify.
        if (listener == null) dismiss()
    }

    fun show(activity: FragmentActivity) {
        super.show(activity.supportFragmentManager, null)
    }

    interface OnImagePickerResultListener {
        fun onResult(uri: Uri?)
        fun onDismiss()
    }
}
