// Points the lost names of Media3's AudioProcessor and its AudioFormat at Media3, and stands in for
// SonicAudioProcessor's private fields, as ElementWrapper's copy of DefaultAudioProcessorChain sets them up.
package audio

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ShortBuffer

typealias AudioStage = AudioProcessor
typealias StageFormat = AudioProcessor.AudioFormat

/** The chain's last stage: its speed and pitch settings; what it is given it passes on unchanged. */
class SonicStage : BaseAudioProcessor() {
    var speed = 1.0f
    var pitch = 1.0f
    var pendingInputFormat: StageFormat = StageFormat.NOT_SET
    var pendingOutputFormat: StageFormat = StageFormat.NOT_SET
    var inputFormat: StageFormat = StageFormat.NOT_SET
    var outputFormat: StageFormat = StageFormat.NOT_SET
    var buffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var shortBuffer: ShortBuffer = buffer.asShortBuffer()
    var outputBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var pendingOutputSampleRate = -1

    override fun onConfigure(inputAudioFormat: StageFormat): StageFormat = inputAudioFormat

    override fun queueInput(inputBuffer: ByteBuffer) {
        replaceOutputBuffer(inputBuffer.remaining()).put(inputBuffer).flip()
    }
}
