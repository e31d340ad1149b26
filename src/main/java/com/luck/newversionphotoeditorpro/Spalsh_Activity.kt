package com.luck.newversionphotoeditorpro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import photoeditor.callback.EditActionCallback
import permission.PermissionUtils
import tasks.TaskRunnable
import java.util.Locale

class Spalsh_Activity : BaseActivity() {
    // Biến cờ để đảm bảo PERMISSION_GRANTED khớp hệ thống
    companion object {
        /**
         * Same value as PackageManager.PERMISSION_GRANTED, so results from checkPermission compare
         * directly.
         */
        const val PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED
    }

    // Launcher xử lý việc yêu cầu quyền
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_spalsh)

            // Khởi tạo launcher xin quyền ngay khi màn hình tạo
            val contract = ActivityResultContracts.RequestMultiplePermissions()
            // The launcher must be assigned before requestMissingPermissions, which calls it.
            permissionLauncher = registerLauncher(EditActionCallback(6, this), contract)

            // Bắt đầu quy trình xin quyền
            requestMissingPermissions()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppError", "Error in onCreate: ${e.message}")
        }
    }

    fun requestMissingPermissions() {
        val missingPermissions = mutableListOf<String>()

        // Kiểm tra quyền Camera (Dùng hàm hỗ trợ từ PermissionUtils)
        if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA)
        }

        // Kiểm tra quyền lưu trữ theo phiên bản Android của thiết bị
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
        } else {
            // Before Android 13 read and write storage are asked for together, even when only one
            // of them is missing.
            if (PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED ||
                PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // With nothing missing, no dialog is shown and the country check runs at once.
        if (missingPermissions.isNotEmpty()) {
            // Gọi hộp thoại xin quyền từ hệ thống
            permissionLauncher.launch(missingPermissions.toTypedArray())
        } else {
            // Nếu đã có đủ quyền ngay từ lúc mở app thì kiểm tra quốc gia luôn
            checkCountryAndNavigate()
        }
    }

    fun checkCountryAndNavigate() {
        var countryIso: String? = null

        // Any failure here leaves countryIso null, which takes the delayed path below.
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // 1. Lấy mã quốc gia từ SIM
            var tempIso = telephonyManager.simCountryIso

            // 2. Nếu không có SIM, lấy từ mạng (Bỏ qua nếu là máy CDMA)
            if (tempIso.isNullOrEmpty() || tempIso.length != 2) {
                // On CDMA phones the network country is skipped, so a SIM value that isn't two
                // letters is dropped by the length check below.
                if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    tempIso = telephonyManager.networkCountryIso
                }
            }

            // Only a two-letter code is kept. Locale.US keeps the lowercasing independent of the
            // device locale, so "VN" becomes "vn".
            if (!tempIso.isNullOrEmpty() && tempIso.length == 2) {
                countryIso = tempIso.lowercase(Locale.US)
            }
        } catch (ex: Exception) {
            // Bỏ qua lỗi, coi như không xác định được quốc gia
        }

        // --- BƯỚC 3: LOGIC CHUYỂN MÀN HÌNH ---

        if (countryIso == "vn") {
            // Nếu là Việt Nam -> Sang màn hình Chính sách
            val intent = Intent(this, PrivacyPolicy::class.java)
            intent.putExtra("name", "app.apptonghop.")
            startActivity(intent)
            // Finishing removes the splash screen from the back stack.
            finish() // Đóng màn hình Splash để người dùng không quay lại được
        } else {
            // Nếu không phải Việt Nam hoặc chưa xác định -> chuyển tiếp sau 1 giây
            Handler().postDelayed(TaskRunnable(11, this), 1000L)
        }
    }
}
