package com.fenriro.zgw_v4.module.labor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenriro.zgw_v4.TestSession;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the registration screens: photos that carry a card's fields as the recognition stand-in
 * reads them (key=value lines), the camera's and the gallery's answers, dialog items.
 */
final class RegisterKit {

    private RegisterKit() {
    }

    /** A PNG with the text in a tEXt chunk. */
    static File png(File file, String text) throws Exception {
        byte[] png = image(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "png");
        byte[] data = ("Comment\0" + text).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        chunk.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        chunk.write("tEXt".getBytes(StandardCharsets.ISO_8859_1));
        chunk.write(data);
        CRC32 crc = new CRC32();
        crc.update(chunk.toByteArray(), 4, chunk.size() - 4);
        long c = crc.getValue();
        chunk.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
        return write(file, png, 33, chunk.toByteArray()); // after the signature and IHDR
    }

    /** A JPEG with the text in a COM segment. */
    static File jpeg(File file, String text) throws Exception {
        byte[] jpeg = image(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg");
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        segment.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((data.length + 2) >> 8), (byte) (data.length + 2)});
        segment.write(data);
        return write(file, jpeg, 2, segment.toByteArray()); // after SOI
    }

    /** A PNG whose pixels print the text as the recognition reads it (4x4 cells, dark = 1, a zero byte ends). */
    static File printed(File file, String text) throws Exception {
        byte[] bytes = (text + "\0").getBytes(StandardCharsets.UTF_8);
        BufferedImage image = new BufferedImage(256, (bytes.length * 8 / 64 + 1) * 4, BufferedImage.TYPE_INT_RGB);
        for (int cell = 0; cell < image.getWidth() * image.getHeight() / 16; cell++) {
            boolean dark = cell < bytes.length * 8 && (bytes[cell / 8] >> (7 - cell % 8) & 1) == 1;
            for (int i = 0; i < 16; i++) {
                image.setRGB(cell % 64 * 4 + i % 4, cell / 64 * 4 + i / 4, dark ? 0 : 0xFFFFFF);
            }
        }
        return write(file, image(image, "png"), 0, new byte[0]);
    }

    /** The gallery's answer: the chosen picture (PictureSelector hands back its compressed path). */
    static Intent gallery(File picture) {
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
    }

    /** Plays the device the activity just started for a result, handing back RESULT_OK with the data. */
    static void answer(Activity activity, Intent data) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Waits for the app to start the activity and answers the intent (other starts on the way are skipped). */
    static Intent started(Class<?> activity) throws Exception {
        Intent[] found = new Intent[1];
        TestSession.await(() -> {
            for (Intent next; (next = TestSession.nextStarted()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the view (the bound click listeners take one click per main-looper turn). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the item showing the text in the latest dialog. */
    static void pick(String text) throws Exception {
        TestSession.await(() -> TestSession.find(TestSession.latestDialogView(), text) != null);
        TestSession.tap(TestSession.latestDialogView(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] image(BufferedImage image, String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static File write(File file, byte[] image, int at, byte[] insert) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(image, 0, at);
        out.write(insert);
        out.write(image, at, image.length - at);
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
