/*
 * Lets the user design a custom watch face and shows a live preview at half the device dial size.
 * Radio groups write integer codes into dialConfig, and each change redraws the preview through
 * drawPreview. A picture picked for request 21 is stretched to the dial's width and height and
 * written as raw RGB_565 pixel bytes to a fixed path, which is then stored in customBgPath. While
 * installing is true, back navigation is refused.
 */
package com.velraro.watch.ui.device.daldedor.custom

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.velraro.app.hwearpro.R
import com.velraro.app.hwearpro.databinding.ActivityDialCustomBinding
import com.velraro.watch.App
import app.device2.AppPreferences
import app.common.PathUtils
import app.device2.StatusBarUtils
import app.media.SelectedMedia
import app.ui.clicks.CommonClickListener
import app.ui.clicks.TertiaryClickListener
import app.ui.listeners.DispatchClickListener
import app.util.Strings
import base.BaseActivity
import device.command.DialConfig
import cyritor.DialCheckedListener
import display.DensityUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date

class DialCustomActivity : BaseActivity<ActivityDialCustomBinding>(), RadioGroup.OnCheckedChangeListener {

    /**
     * Stays null until a picture is picked; drawPreview then paints over a flat light-grey bitmap
     * of the dial size.
     */
    var imageCropFile: File? = null
    lateinit var mDate: String
    lateinit var mTime: String
    @JvmField
    var width = 0
    @JvmField
    var height = 0

    /**
     * true：正在安装，不能再进行提交和退出。
     */
    @JvmField
    var installing = false

    /** The same flag under the name the push callbacks use. */
    var isPushing: Boolean
        get() = installing
        set(value) {
            installing = value
        }

    @JvmField
    val dialRepository = App.instance.bleConnectHelper

    var timestamp: Long = 0
    @JvmField
    var customBgPath = ""

    /**
     * Holds the codes chosen in onCheckedChanged and the colour that drawPreview paints with.
     */
    var dialConfig = DialConfig()

    /**
     * The index in this list is also the id of the matching colour radio button.
     */
    val colorResIds =
        arrayListOf(
            R.color.color_btn0,
            R.color.color_btn1,
            R.color.color_btn2,
            R.color.color_btn3,
            R.color.color_btn4,
            R.color.color_btn5,
            R.color.color_btn6,
            R.color.color_btn7,
            R.color.color_btn8,
            R.color.color_btn9,
            R.color.color_btn10,
            R.color.color_btn11,
            R.color.color_btn12
        )


    override fun initViews(savedInstanceState: Bundle?) {
        installing = false

        StatusBarUtils.setColor(this, resources.getColor(R.color.cl_bg))

        // With this pattern, characters 0–10 give "yyyy-MM-dd" for mDate and characters 11–16 give
        // "HH:mm" for mTime.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date1 = Date()
        val dateString = simpleDateFormat.format(date1)
        mDate = dateString.substring(0, 10)
        mTime = dateString.substring(11, 16)

        // The dial size must be set before the check calls below, because each check fires
        // drawPreview, which needs width, height, mDate and mTime.
        width = AppPreferences.deviceDialWidth
        height = AppPreferences.deviceDialHeight

        binding.let {
            val layoutParams = it.ivBg.layoutParams
            // The preview is half the dial size in dp, using integer halving: a dial width of 241
            // gives 120 dp, times the screen density.
            layoutParams.width =
                DensityUtil.roundToPx((resources.displayMetrics.density * (width / 2)))
            layoutParams.height =
                DensityUtil.roundToPx((resources.displayMetrics.density * (height / 2)))
            it.ivBg.layoutParams = layoutParams

            it.rgPosition.setOnCheckedChangeListener(this)
            it.rgUpData.setOnCheckedChangeListener(this)
            it.rgDownData.setOnCheckedChangeListener(this)

            // These check calls set the default codes (time up, heart on top, date below) through
            // onCheckedChanged, which also draws the first preview.
            it.rgPosition.check(R.id.rb_position_up)
            it.rgUpData.check(R.id.rb_up_data_heart)
            it.rgDownData.check(R.id.rb_down_data_date)
        }


        showInstallButton()

        binding.let {
            it.btnSelectPic.setOnClickListener(TertiaryClickListener(this, 2))
            it.btnInstall.setOnClickListener(DispatchClickListener(this, 1))
            it.flBack.setOnClickListener(CommonClickListener(this, 2))
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.roundToPx(resources.displayMetrics.density * 20)
            )
            it.rgpDialColor.removeAllViews()
            for (i in colorResIds.indices) {
                val radioButton =
                    RadioButton(this)
                // The id equals the list index, so checking id 0 selects the first palette colour.
                radioButton.id = i
                // Shows grey while the button is disabled and the palette colour while it is
                // enabled.
                val colorList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        Color.GRAY,
                        resources.getColor(colorResIds[i])
                    )
                )
                radioButton.buttonTintList = colorList

                // One params object is shared by every button, so all of them are 20 dp tall with
                // no margins.
                params.setMargins(0, 0, 0, 0)
                it.rgpDialColor.addView(radioButton, params)
            }
            it.rgpDialColor.setOnCheckedChangeListener(DialCheckedListener(this))
            it.rgpDialColor.check(0)
        }
    }


    /**
     * Puts the install control back in its idle look and hides the progress bar.
     */
    fun showInstallButton() {
        binding.btnInstall.visibility = View.VISIBLE
        binding.mProgressBar.visibility = View.GONE
        binding.btnInstall.text = resources.getString(R.string.install)
        binding.btnInstall.setTextColor(resources.getColor(R.color.white))
        binding.btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12)
    }


    /**
     * 绘制表盘
     */
    fun drawPreview() {
        var upText = ""
        // The codes come from onCheckedChanged: 1 heart, 2 sleep, 3 steps, 4 date; code 0 leaves
        // the line empty.
        when (dialConfig.upData) {
            1 -> upText = "00bmp"
            2 -> upText = "0H0M"
            3 -> upText = "000" + getString(R.string.unit_step)
            4 -> upText = mDate
        }


        // The time fills the middle line only for position 0 or 1; any other value leaves that
        // line empty.
        val centerText = if (dialConfig.position == 0 || dialConfig.position == 1) mTime else ""

        var bottomText1 = ""
        when (dialConfig.downData) {
            1 -> bottomText1 = "00bmp"
            2 -> bottomText1 = "0H0M"
            3 -> bottomText1 = "000" + getString(R.string.unit_step)
            4 -> bottomText1 = mDate
        }

        // The '#' joins keep exactly three lines for the split below, so an empty line still takes
        // up a line step.
        val allTextStr = "$upText#$centerText#$bottomText1"

        val bitmap0: Bitmap =
            if (imageCropFile != null) {
                BitmapFactory.decodeFile(imageCropFile!!.absolutePath)
            } else {
                Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.parseColor("#f1f1f1"))
                }
            }

        val density = resources.displayMetrics.density

        val bitmap = bitmap0
        // A mutable copy is needed because Canvas cannot draw on an immutable bitmap, which
        // decodeFile may return.
        val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas: Canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.color = dialConfig.color
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 10 * density
        val rect = Rect()
        // Only the first quarter of the joined string is measured. For "00bmp#HH:mm#0H0M" (16
        // characters), that is the 4 characters "00bm".
        paint.getTextBounds(allTextStr, 0, allTextStr.length / 4, rect)

        // Integer maths is used here. With a height of 240 and a text height of 20, y is 44.
        // Position 1 (time below) starts at 118.8; otherwise it starts at 44.
        val x = (resultBitmap.width - rect.width()) / 2
        val y = (resultBitmap.height - rect.height()) / 5
        var startY = y * if (1 == dialConfig.position) 2.7f else 1.0f
        // The line step is in raw pixels and is not scaled by density, unlike the text size.
        val lineHeight = 40f
        val texts = allTextStr.split("#")
        texts.forEach { text ->
            canvas.drawText(text, 1.5f * x, startY, paint)
            startY += lineHeight
        }
        binding.ivBg.setImageBitmap(resultBitmap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 21 that carry data are handled; the extra must hold a
        // SelectedMedia.
        if (requestCode == 21 && data != null) {
            val media = data.getParcelableExtra<Parcelable>("picture_result")!! as SelectedMedia
            app.helpers.DebugLog.f("是否裁剪: ${media.isSelected}")
            Strings.logMessage("原图地址: ", media.fileName ?: "")
            app.helpers.DebugLog.f("图片 Uri: ${media.uri}")
            if (media.isSelected) {
                // The previous file is kept so that a picture that fails to decode does not
                // replace a working background.
                val previousCropFile = imageCropFile
                imageCropFile = File(media.fileName ?: "")

                // 裁剪后的图片
                var fw = width
                var fh = height

                val filePath = PathUtils.CUSTOM_DIAL_BG_PATH

                val openInputStream = imageCropFile?.absoluteFile

                var save = false
                val tmpBitmap = BitmapFactory.decodeFile(
                    openInputStream?.absoluteFile?.toString()
                ) ?: run {
                    imageCropFile = previousCropFile
                    return
                }

                // The two axes are scaled separately, so the picture fills the dial exactly and
                // may be distorted: 480×360 to 240×240 gives 0.5 and about 0.667.
                var scaleWidth = fw * 1f / tmpBitmap.width
                var scaleHeight = fh * 1f / tmpBitmap.height
                val matrix = Matrix()
                matrix.postScale(scaleWidth, scaleHeight, 0f, 0f)
                val bitmap = Bitmap.createBitmap(fw, fh, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(tmpBitmap, matrix, Paint())

                fw = bitmap.width
                fh = bitmap.height

                // RGB_565 uses 2 bytes per pixel, so a 240×240 dial needs 115200 bytes.
                val byteCount = (fw * fh * 2)
                val file = File(filePath)
                try {
                    // Deleting and recreating the file makes sure no bytes from an older, larger
                    // background remain.
                    if (file.exists()) {
                        file.delete()
                        try {
                            file.createNewFile()
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                    } else {
                        try {
                            file.createNewFile()
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                    }
                    val fos = FileOutputStream(file)
                    val buffer = ByteBuffer.allocate(byteCount)
                    // copyPixelsToBuffer writes the bare pixel data with no header, so the file
                    // holds only fw×fh 16-bit pixels.
                    bitmap.copy(Bitmap.Config.RGB_565, false).copyPixelsToBuffer(buffer)
                    fos.write(buffer.array())
                    fos.close()

                    // This is reached only when the whole write finishes without throwing.
                    save = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (save) {
                    customBgPath = PathUtils.CUSTOM_DIAL_BG_PATH
                }
                // The preview is redrawn even if saving failed, and it decodes the picked file,
                // not the scaled one.
                drawPreview()
            }
        }
    }

    override fun onBackPressed() {
        // While installing, back presses only show a toast.
        if (installing) {
            Toast.makeText(this, R.string.installing, Toast.LENGTH_SHORT).show()
            return
        }
        super.onBackPressed()
    }


    /**
     * All three data groups share this handler; it also runs for the default checks made in
     * initViews.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        group?.let {
            app.helpers.DebugLog.f("onCheckedChanged id=${group.id}")
            when (group.id) {
                R.id.rg_down_data -> {
                    // An id not in this mapping leaves the code unchanged, but the preview is
                    // still redrawn.
                    when (checkedId) {
                        R.id.rb_down_data_close -> dialConfig.downData = 0
                        R.id.rb_down_data_heart -> dialConfig.downData = 1
                        R.id.rb_down_data_sleep -> dialConfig.downData = 2
                        R.id.rb_down_data_step -> dialConfig.downData = 3
                        R.id.rb_down_data_date -> dialConfig.downData = 4
                    }
                }
                R.id.rg_position -> {
                    when (checkedId) {
                        R.id.rb_position_up -> dialConfig.position = 0
                        R.id.rb_position_down -> dialConfig.position = 1
                    }
                }
                R.id.rg_up_data -> {
                    when (checkedId) {
                        R.id.rb_up_data_close -> dialConfig.upData = 0
                        R.id.rb_up_data_heart -> dialConfig.upData = 1
                        R.id.rb_up_data_sleep -> dialConfig.upData = 2
                        R.id.rb_up_data_step -> dialConfig.upData = 3
                        R.id.rb_up_data_date -> dialConfig.upData = 4
                    }
                }
            }
            drawPreview()
        }
    }

    /**
     * The layout is inflated without a parent, and BaseActivity is left to attach the root view.
     */
    override fun createBinding() =
        ActivityDialCustomBinding.inflate(layoutInflater, null, false)

    companion object {
        const val INITIAL_STATE = 0
    }

}
