/*
 * Converts images between Bitmap, JPEG or PNG bytes and Base64 text, and shrinks photo files.
 * compressImage runs getSmallBitmap (sampled decode against 1080x1920), then getRotateAngle (EXIF
 * orientation), then rotateBitmap, and writes a JPEG into an images folder under the disk cache
 * path. compressBitmap instead decodes through compressByResolution against 1024x720, then lowers
 * JPEG quality in steps chosen by getQualityStep until the bytes fit a KB limit.
 * drawTextToRightBottom builds a paint and hands off to drawTextToBitmap, which draws wrapped text
 * on a mutable copy. Every method is static and no state is shared.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * bitmap工具
 */

public class BitmapUtils {

    /**
     * 将icon转换为string
     */
    public static String convertIconToString(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 95 keeps the bytes smaller than bmp2ByteArray's 100. Base64.DEFAULT inserts line
        // breaks into the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 将string转换为icon
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            // Bad Base64 throws and is caught, giving null. Bytes that are not an image make
            // decodeByteArray return null, which is passed straight back.
            byte[] bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray,
                    0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将bitmap图片 转为 byte[]格式
     *
     * @param bitmap 要转的bitmap图片
     * @return 转好的byte[]格式数据
     */
    public static byte[] bmp2ByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * 压缩照片
     *
     * @param filePath 图片路径
     * @param context  上下文
     * @return 资源路径
     */
    public static String compressImage(String filePath, Context context) {
        File file = new File(filePath);
        // Only the folder changes, so the compressed copy keeps the source file name.
        String compressPath =
                ZGFileUtils.getDiskCachePath(context)
                        + "/images/"
                        + file.getName(); //压缩图片后，压缩路径

        // 1.压缩，产生bitmap
        Bitmap bitmap = getSmallBitmap(filePath);

        // 2.获取旋转角度
        int rotateAngle = getRotateAngle(filePath);

        // 3.旋转
        if (rotateAngle != 0) {
            // Decoding ignores EXIF orientation, so a photo stored sideways is turned upright
            // here; rotateBitmap returns a new bitmap.
            bitmap = rotateBitmap(rotateAngle, bitmap);
        }

        // 4.再次保存bitmap
        FileOutputStream fileOutputStream = null;
        File resultFile = new File(compressPath);
        try {
            if (!resultFile.exists()) {
                // On first use this creates the images folder; an older copy with the same name is
                // deleted before writing.
                resultFile.getParentFile().mkdirs();
            } else {
                resultFile.delete();
            }
            fileOutputStream = new FileOutputStream(resultFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);// 压缩率

            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Any failure, including a null bitmap from an unreadable file reaching compress,
            // lands here, so the caller still gets a usable path, the original.
            return filePath; // 出异常了，就返回原图路径
        }
        return resultFile.getPath(); // 返回压缩后图片路径
    }

    /**
     * 通过指定图片宽度和高度来获取符合要求的图片
     *
     * @param pathName  图片路径
     * @param newWidth  新图片宽度
     * @param newHeight 新图片高度
     * @return 符合要求的图片
     */
    private static Bitmap compressByResolution(String pathName, int newWidth, int newHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(pathName, opts);
        // 1.获取图片原始宽度
        int srcWidth = opts.outWidth;
        // 2.获取图片原始高度
        int srcHeight = opts.outHeight;

        // 3.计算出取样比例，取宽高比例中较小的一个
        int wRatio = srcWidth / newWidth;
        int hRatio = srcHeight / newHeight;
        // Takes the smaller integer ratio so neither side drops below the target. Example:
        // 4000x3000 against 1024x720 gives wRatio 3 and hRatio 4, so ratio 3. The decoder rounds
        // that down to a power of two, 2, giving about 2000x1500.
        int ratio = (wRatio >= hRatio) ? hRatio : wRatio;

        // An image smaller than the target gives ratio 0, clamped to 1, so it is decoded at full
        // size.
        opts.inSampleSize = (ratio >= 1) ? ratio : 1;  //不压缩（至少）
        // 4.根据图片路径获取图片
        opts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * 压缩图片至指定大小范围（如480kb）在分辨率压缩后，针对其体积大于上限（如480kb）的就继续质量压缩
     *
     * @param pathName      图片路径
     * @param maxBitmapSize 最大图片大小，单位k
     * @param compressPath  压缩后保存路径
     */
    public static boolean compressBitmap(String pathName, int maxBitmapSize, String compressPath) {

        Log.i("compressBitmap", "图片处理开始..");

        //图片分辨率以1024x720为标准
        int w = 1024;
        // Fixed target resolution; the caller only controls the size limit.
        int h = 720;
        //先进行分辨率压缩
        Bitmap bmp = compressByResolution(pathName, w, h);   //尺寸一般会压缩的比原图小很多
        // Null means the file is missing or is not an image; nothing is written then.
        if (bmp == null) {
            Log.i("compressBitmap", "bitmap 为空");
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //先用100%的品质压缩
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        Log.i("compressBitmap", "图片分辨率压缩后：" + baos.toByteArray().length / 1024 + "KB");
        //如果尺寸压缩后最终产生的图片超过规定值，进行品质优化
        while (baos.toByteArray().length > 1024 * maxBitmapSize && quality > 0) {
            //根据传入图片压缩后的大小进行减量调节，减少品质压缩循环次数
            int num = getQualityStep(baos.toByteArray().length / 1024);
            Log.e(BitmapUtils.class.getSimpleName() + ".compressBitmap:", num + "");

            //每次品质减少num，最低为0
            baos.reset();
            // The buffer was emptied first, so the size check measures only this pass. Example:
            // limit 200 KB, first output 900 KB gives step 40 and quality 60; a 600 KB result
            // gives step 20 and quality 40. At quality 0 the loop stops even if the bytes still
            // exceed the limit.
            quality = Math.max(quality - num, 0);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            Log.i("compressBitmap", "图片压缩后：" + baos.toByteArray().length / 1024 + "KB");
        }
        Log.i("compressBitmap", "图片处理完成!" + baos.toByteArray().length / 1024 + "KB");

        FileOutputStream fos;
        try {
            // The parent folder of compressPath must already exist; an existing file is
            // overwritten.
            fos = new FileOutputStream(new File(compressPath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The bitmap is recycled on the failure path too, since nothing uses it after this.
            bmp.recycle();
            return false;
        }

        if (bmp != null) {
            bmp.recycle();

        }
        // true means the image decoded and the file was written; a failed write gives false.
        return true;
    }


    /**
     * 图片的减量道具
     */
    private static int getQualityStep(int size) {
        // size is in KB: above 1000 the step is 60, above 750 it is 40, above 500 it is 20,
        // otherwise 10. Example: 800 KB gives 40.
        int num = 10;
        if (size > 1000) {
            num = 60;
        } else if (size > 750) {
            num = 40;
        } else if (size > 500) {
            num = 20;
        }
        return num;
    }


    /**
     * 将本地图片文件转换成Base64字符串（png或jpg）
     *
     * @param imgFile 图片路径
     * @return Base64字符串
     */
    public static String imgToBase64String(String imgFile) {
        if (imgFile == null) {
            return null;
        }
        // Decodes at full resolution with no sampling, so large files use much memory.
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //文件名类型判断
        if (imgFile.indexOf(".") > 0) {
            // contains() matches anywhere in the path, and a path with both ".png" and ".jpg" is
            // encoded as PNG because that check runs first.
            if (imgFile.toLowerCase().contains(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (imgFile.toLowerCase().contains(".jpg") || imgFile.toLowerCase().contains(".jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        byte[] bytes = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);
    }


    /**
     * 在指定的图片上添加文字水印，文字会自动切行
     *
     * @param context   上下文
     * @param src       源图片
     * @param str       水印文本
     * @param color     水印文字颜色
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap src, String str, int color) {
        /**
         * 设置画笔
         */
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Alpha 200 of 255 keeps the text slightly see-through.
        paint.setAlpha(200);
        // 15dp is converted to pixels for the screen density.
        paint.setTextSize(DensityUtil.dip2px(context, 15));

        //计算文本所占区域宽高
        Rect bounds = new Rect();
        // Fills bounds with the single-line extent of the text.
        paint.getTextBounds(str, 0, str.length(), bounds);

        return drawTextToBitmap(context, src, str, paint, bounds,
                //设置文字的位置，用左下角的XY坐标表示
                src.getWidth() - bounds.width() - DensityUtil.dip2px(context, 0),
                src.getHeight() - DensityUtil.dip2px(context, 0));
    }

    public static void saveBitmap(String filePath, Bitmap bitmap) {

        File file = new File(filePath);
        // Only missing parent folders are created; an existing file is overwritten.
        if (!file.exists()) {
            // 创建文件所在的目录
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try {
            FileOutputStream ostream = new FileOutputStream(file);
            // 将Bitmap压缩成JPEG编码，质量为95%存储
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, ostream);
            ostream.flush();
            ostream.close();
        } catch (Exception e) {
            // Failures are only printed; the method returns nothing, so callers cannot tell the
            // write failed.
            e.printStackTrace();
        }
    }

    private static Bitmap drawTextToBitmap(Context context,
                                           Bitmap bitmap,
                                           String textMessage,
                                           TextPaint paint,
                                           Rect bounds,
                                           int positionX,
                                           int positionY) {
        // 获取Bitmap和画笔属性
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // 抗锯齿、抖动
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // 防止bitmapConfig为空黑屏
        if (bitmapConfig == null) {
            // getConfig can return null for some bitmaps; copying with a null config would fail,
            // so ARGB_8888 is used instead.
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // 重新设置Bitmap属性
        bitmap = bitmap.copy(bitmapConfig, true);

        // The copy made just above is mutable, which Canvas needs, and the source bitmap is left
        // as it was. The layout wraps text to the width minus 20 px, aligns it to the opposite
        // edge (the right for left-to-right text) and adds 10 px between lines.
        StaticLayout layout = new StaticLayout(textMessage, paint, bitmap.getWidth() - 20, Layout.Alignment.ALIGN_OPPOSITE,
                1.0f, 10.0f, false);

        // 初始化画布
        Canvas canvas = new Canvas(bitmap);
        // 画布定位
        canvas.translate(-10, (bitmap.getHeight() - 190));
        // After the translate the layout starts 10 px left of the edge, so its right edge sits at
        // width minus 30, and its top sits 190 px above the bottom; text taller than 190 px is cut
        // off at the bottom.
        layout.draw(canvas);

        return bitmap;
    }


    /**
     * 根据图片的路径获取图片对象的缩略图
     *
     * @param fileName 图片路径
     * @return 缩略图
     */
    public static Bitmap getSmallBitmap(String fileName) {
        final int reqWidth = 1080;
        // Target for a portrait screen; calculateInSampleSize compares height to 1920 and width to
        // 1080.
        final int reqHeight = 1920;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass; an unreadable file leaves outWidth and outHeight at -1, so no sampling
        // is applied and the second decode returns null.
        BitmapFactory.decodeFile(fileName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * 计算图片的压缩比例
     *
     * @param options   参数
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 压缩比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Rounded ratios, smaller one wins. Example: 4000x3000 gives heightRatio round(1.56)=2
            // and widthRatio round(3.70)=4, so 2.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getRotateAngle(String path) {
        int rotationAngle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped or transposed orientations and a missing tag all leave the angle at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as not rotated.
            e.printStackTrace();
        }
        return rotationAngle;
    }

    /**
     * 根据角度进行旋转
     *
     * @param angle      角度
     * @param sourceBitmap 原图
     * @return 旋转后的Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap sourceBitmap) {
        if (sourceBitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(angle);
            // Filtering smooths the resampled pixels; a null source is passed back unchanged.
            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap
                    .getHeight(), m, true);
        }
        return sourceBitmap;
    }


}
