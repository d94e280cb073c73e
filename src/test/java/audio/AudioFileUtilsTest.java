/*
 * Joins the audio of two text-to-speech replies through InputUtils and saves the result for one
 * dua and play mode. It then reads the file back from the path AudioFileUtils gives for the same
 * pair and expects the decoded bytes of both replies in order.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.util.Base64;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import input.InputUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioFileUtilsTest {
    /**
     * The reply's audio is set through reflection on the private audioContent field, Base64
     * encoded without line breaks.
     */
    private static TextToSpeechResponse reply(byte[] audio) throws Exception {
        TextToSpeechResponse response = new TextToSpeechResponse();
        Field content = TextToSpeechResponse.class.getDeclaredField("audioContent");
        content.setAccessible(true);
        content.set(response, Base64.encodeToString(audio, Base64.NO_WRAP));
        return response;
    }

    @Test
    public void longDuaTranslationIsSavedWholeWhereThePlayerReadsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A long text is spoken in two requests; as the dua screen does, the second reply's audio
        // follows the first's, and the joined text is saved for play mode 1.
        String gathered = InputUtils.appendAudioContent(reply(new byte[]{1, 2, 3, 4}), InputUtils.newBuilder(""));
        // The second call builds on what the first returned, so its audio follows the first's.
        String joined = InputUtils.appendAudioContent(reply(new byte[]{5, 6}), InputUtils.newBuilder(gathered));
        AudioFileUtils.saveWelverexAudio(context, 7, 1, joined);
        // The path is asked for with the same two numbers used when saving, so a mismatch in
        // either would read another file or none.
        byte[] saved = Files.readAllBytes(new File(AudioFileUtils.getWelverexAudioPath(context, 7, 1)).toPath());
        // The file holds raw bytes, not the encoded text: 1 to 4 from the first reply, then 5 and
        // 6.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, saved);
    }
}
