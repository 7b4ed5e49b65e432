package com.fenriro.zgw_v4.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FileSelector {

    /**
     * 图片选择器  注意：图片预览模式下没有下角有完成按钮
     */
    public static void imageSelector(Activity activity, List<LocalMedia> selectList, int requestCode) {
        // Multi-select, 1 to 8 images. selectList is shown as already selected. Compressed copies
        // go to getCompressPath, and images under 100 KB are kept as is. Compression runs
        // synchronously. The result arrives in onActivityResult with requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(8)// 最大图片选择数
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .compressSavePath(ZGFileUtils.getCompressPath(activity))//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false)// 是否旋转
                .scaleEnabled(true)// 是否缩放
                .videoQuality(1)//视频录制质量
                .videoMaxSecond(15)//视频最大录制时长
                .videoMinSecond(10)//视频最小录制时长
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 单张照片选择器  注意：图片预览模式下有完成按钮
     */
    public static void imageSelectorOne(Activity activity, int requestCode) {
        // Single selection, with no preselected list. The compression threshold here is 1000 KB,
        // so only images above roughly 1 MB are compressed into getCompressPath before the result
        // returns with requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 图片格式
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .compressSavePath(ZGFileUtils.getCompressPath(activity))//压缩图片保存地址
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(1000)// 小于1000kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }


}
