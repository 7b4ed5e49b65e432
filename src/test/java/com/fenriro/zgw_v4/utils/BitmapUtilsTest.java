/*
 * Checks BitmapUtils against real files in a TemporaryFolder. The native graphics mode makes
 * Bitmap compress and decode run real codecs. photo writes a seeded random-pixel image as PNG or
 * JPEG, depending on its name's extension. compressBitmap is given a limit of 1, which such an
 * image cannot meet. The imgToBase64String results are decoded back with convertStringToIcon to
 * check that they hold an image.
 */
package com.fenriro.zgw_v4.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Photo compression and encoding that no job calls today: the quality steps of compressBitmap, and
 * imgToBase64String by the photo's file name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void compressBitmapWritesItsLowestQualityWhenTheLimitIsNotReached() throws Exception {
        File compressed = new File(temp.getRoot(), "compressed.jpg");
        // With a limit of 1 that no quality step reaches, compressBitmap still returns true and
        // writes a decodable file at the original width, 1024.
        assertTrue(BitmapUtils.compressBitmap(photo("site.png", 1024, 720).getPath(), 1, compressed.getPath()));
        Bitmap written = BitmapFactory.decodeFile(compressed.getPath());
        assertNotNull(written);
        assertEquals(1024, written.getWidth());
    }

    @Test
    public void imgToBase64StringEncodesAJpegByEitherNameAndNothingForAFileThatIsNoImage() throws Exception {
        // Both the upper-case .JPG and the .jpeg extension must be accepted.
        for (String name : new String[]{"card.JPG", "card.jpeg"}) {
            Bitmap encoded = BitmapUtils.convertStringToIcon(BitmapUtils.imgToBase64String(photo(name, 64, 48).getPath()));
            assertNotNull(name, encoded);
            // Decoding the Base64 must give back the 64-pixel width of the photo.
            assertEquals(name, 64, encoded.getWidth());
        }
        File notes = temp.newFile("notes.jpg");
        Files.write(notes.toPath(), "no picture".getBytes());
        // A .jpg file that holds only text, and a path with no file at all, both give null.
        assertNull(BitmapUtils.imgToBase64String(notes.getPath()));
        assertNull(BitmapUtils.imgToBase64String(new File(temp.getRoot(), "gone.jpg").getPath()));
    }

    /** A photo of noise, which JPEG cannot make small, saved in the format its name gives. */
    private File photo(String name, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        // Seed 1 produces the same pixels on every run, so results do not vary between runs.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to 0xFF and the 24 colour bits are random, giving an opaque
            // image.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = temp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG only when the name ends in .png. Any other name is written as JPEG at quality
            // 100.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
