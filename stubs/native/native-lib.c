// Stand-in for the app's native audio engine native-lib (Oboe + FFmpeg on a device): no sound device here, files go through libsndfile.
#include <jni.h>
#include <pthread.h>
#include <sndfile.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(name) JNICALL Java_com_syvevia_superlaunchpad_audio_OboeSoundManager_##name
#define GAIN_FRAMES 1024

/* A loaded sound is also its one voice: the sound id is the stream id, as in OboeSoundManager.startVoice. */
typedef struct {
    short *data;
    sf_count_t frames;
    int channels, rate;
    int playing, loop;
    int64_t start_ns;
} Sound;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Sound *sounds;
static int sound_count, sound_cap;
static int sample_rate = 44100, frames_per_burst = 384, engine_created, engine_started;

/* Recording: stereo mix at the engine rate, frame 0 at rec_start_ns. */
static char *rec_path;
static int64_t rec_start_ns;
static int32_t *mix;
static int64_t mix_frames;

static int64_t now_ns(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t) ts.tv_sec * 1000000000 + ts.tv_nsec;
}

static int64_t rec_frame(int64_t t) { return (t - rec_start_ns) * sample_rate / 1000000000; }

/* Decodes a whole file to interleaved 16-bit frames; NULL when libsndfile cannot read it. */
static short *decode(const char *path, SF_INFO *info, sf_count_t *frames) {
    memset(info, 0, sizeof *info);
    SNDFILE *f = sf_open(path, SFM_READ, info);
    if (!f) return NULL;
    sf_count_t cap = info->frames > 0 && info->frames < ((sf_count_t) 1 << 31) ? info->frames : 65536, n = 0, r;
    short *buf = malloc((size_t) cap * info->channels * sizeof(short));
    while (buf) {
        if (n == cap) {
            short *grown = realloc(buf, (size_t) (cap *= 2) * info->channels * sizeof(short));
            if (!grown) { free(buf); buf = NULL; break; }
            buf = grown;
        }
        if ((r = sf_readf_short(f, buf + n * info->channels, cap - n)) <= 0) break;
        n += r;
    }
    sf_close(f);
    *frames = n;
    return buf;
}

static int write_wav(const char *path, const short *data, sf_count_t frames, int channels, int rate) {
    SF_INFO info = {.samplerate = rate, .channels = channels, .format = SF_FORMAT_WAV | SF_FORMAT_PCM_16};
    SNDFILE *f = sf_open(path, SFM_WRITE, &info);
    if (!f) return -1;
    sf_writef_short(f, data, frames);
    return sf_close(f);
}

/* Mixes a voice into the take, from its start until end_ns (or its end when not looping);
 * the sound is resampled to the engine rate by nearest frame. */
static void render(Sound *s, int64_t end_ns) {
    if (!rec_path || !s->playing || s->frames == 0) return;
    int64_t a = rec_frame(s->start_ns), b = rec_frame(end_ns), i = a > 0 ? a : 0;
    if (b > mix_frames) {
        int32_t *grown = realloc(mix, (size_t) b * 2 * sizeof(int32_t));
        if (!grown) return;
        memset(grown + mix_frames * 2, 0, (size_t) (b - mix_frames) * 2 * sizeof(int32_t));
        mix = grown;
        mix_frames = b;
    }
    for (; i < b; i++) {
        int64_t pos = (i - a) * s->rate / sample_rate;
        if (pos >= s->frames) {
            if (!s->loop) break;
            pos %= s->frames;
        }
        const short *frame = s->data + pos * s->channels;
        mix[i * 2] += frame[0];
        mix[i * 2 + 1] += frame[s->channels > 1 ? 1 : 0];
    }
}

static void end_voice(Sound *s, int64_t t) {
    render(s, t);
    s->playing = 0;
}

static char *jstr(JNIEnv *env, jstring s) {
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = c ? strdup(c) : NULL;
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

JNIEXPORT void FN(nativeCreateEngine)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    engine_created = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeStartEngine)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    engine_started = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativePauseEngine)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    engine_started = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeSetSampleRate)(JNIEnv *env, jobject self, jint rate) {
    pthread_mutex_lock(&lock);
    if (rate > 0) sample_rate = rate;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(setDefaultFramesPerBurst)(JNIEnv *env, jobject self, jint frames) {
    pthread_mutex_lock(&lock);
    if (frames > 0) frames_per_burst = frames;
    pthread_mutex_unlock(&lock);
}

/* compressed and ratio only chose the decoder on a device; libsndfile reads every format alike. */
JNIEXPORT jint FN(nativeLoadBufferFile)(JNIEnv *env, jobject self, jstring file, jboolean compressed, jint ratio) {
    char *path = jstr(env, file);
    SF_INFO info;
    sf_count_t frames = 0;
    short *data = path ? decode(path, &info, &frames) : NULL;
    free(path);
    if (!data) return -1;
    pthread_mutex_lock(&lock);
    if (sound_count == sound_cap) {
        Sound *grown = realloc(sounds, (sound_cap ? sound_cap * 2 : 16) * sizeof(Sound));
        if (!grown) { pthread_mutex_unlock(&lock); free(data); return -1; }
        sounds = grown;
        sound_cap = sound_cap ? sound_cap * 2 : 16;
    }
    int id = sound_count++;
    sounds[id] = (Sound) {.data = data, .frames = frames, .channels = info.channels, .rate = info.samplerate};
    pthread_mutex_unlock(&lock);
    return id;
}

/* Replaying a sound restarts it, as a single voice per sound. */
JNIEXPORT void FN(nativePlay)(JNIEnv *env, jobject self, jint id, jboolean loop) {
    pthread_mutex_lock(&lock);
    if (id >= 0 && id < sound_count) {
        Sound *s = &sounds[id];
        int64_t t = now_ns();
        end_voice(s, t);
        s->playing = 1;
        s->loop = loop;
        s->start_ns = t;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeStop)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&lock);
    if (id >= 0 && id < sound_count) end_voice(&sounds[id], now_ns());
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeUnloadSounds)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int64_t t = now_ns();
    for (int i = 0; i < sound_count; i++) {
        end_voice(&sounds[i], t);
        free(sounds[i].data);
    }
    sound_count = 0;
    pthread_mutex_unlock(&lock);
}

/* Sounds already playing (a running loop) join the take at their current position. */
JNIEXPORT void FN(nativeStartRecording)(JNIEnv *env, jobject self, jstring file) {
    char *path = jstr(env, file);
    pthread_mutex_lock(&lock);
    free(rec_path);
    free(mix);
    mix = NULL;
    mix_frames = 0;
    rec_path = path;
    rec_start_ns = now_ns();
    pthread_mutex_unlock(&lock);
}

/* Writes the take as a stereo 16-bit WAV at the engine rate; sounds keep playing. */
JNIEXPORT void FN(nativeStopRecording)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    if (rec_path) {
        int64_t t = now_ns(), total = rec_frame(t);
        for (int i = 0; i < sound_count; i++) render(&sounds[i], t);
        short *out = calloc((size_t) total * 2 + 1, sizeof(short));
        if (out) {
            for (int64_t i = 0; i < mix_frames * 2 && i < total * 2; i++)
                out[i] = mix[i] > 32767 ? 32767 : mix[i] < -32768 ? -32768 : (short) mix[i];
            write_wav(rec_path, out, total, 2, sample_rate);
            free(out);
        }
        free(rec_path);
        free(mix);
        rec_path = NULL;
        mix = NULL;
        mix_frames = 0;
    }
    pthread_mutex_unlock(&lock);
}

/* One peak per 1024 frames at the engine rate (the rate AudioFrameConfig is given), on the 8-bit
 * scale WaveFormView draws with zoom 8: |16-bit sample| / 256, so 0..128. Empty when unreadable. */
JNIEXPORT jintArray FN(nativeGetFrameGains)(JNIEnv *env, jobject self, jstring file, jboolean compressed, jint ratio) {
    char *path = jstr(env, file);
    SF_INFO info;
    sf_count_t frames = 0;
    short *data = path ? decode(path, &info, &frames) : NULL;
    free(path);
    pthread_mutex_lock(&lock);
    int64_t rate = sample_rate;
    pthread_mutex_unlock(&lock);
    int64_t n = data && info.samplerate > 0 ? (frames * rate / info.samplerate + GAIN_FRAMES - 1) / GAIN_FRAMES : 0;
    jint *gains = calloc((size_t) n + 1, sizeof(jint));
    for (int64_t k = 0; k < n && gains; k++) {
        sf_count_t from = k * GAIN_FRAMES * info.samplerate / rate, to = (k + 1) * GAIN_FRAMES * info.samplerate / rate;
        int peak = 0;
        for (sf_count_t i = from * info.channels; i < to * info.channels && i < frames * info.channels; i++)
            if (abs(data[i]) > peak) peak = abs(data[i]);
        gains[k] = peak / 256;
    }
    jintArray result = (*env)->NewIntArray(env, gains ? (jsize) n : 0);
    if (result && gains) (*env)->SetIntArrayRegion(env, result, 0, (jsize) n, gains);
    free(gains);
    free(data);
    return result;
}

/* The span [from, to) seconds, clamped to the file, as 16-bit PCM WAV at the source's rate and
 * channels. The source is read completely first, so in and out may be the same file. */
JNIEXPORT void FN(nativeTrimSound)(JNIEnv *env, jobject self, jstring in, jstring out, jfloat from, jfloat to,
                                   jboolean compressed, jint ratio) {
    char *in_path = jstr(env, in), *out_path = jstr(env, out);
    SF_INFO info;
    sf_count_t frames = 0;
    short *data = in_path && out_path ? decode(in_path, &info, &frames) : NULL;
    if (data) {
        sf_count_t a = from > 0 ? (sf_count_t) ((double) from * info.samplerate) : 0;
        sf_count_t b = to > 0 ? (sf_count_t) ((double) to * info.samplerate) : 0;
        if (b > frames) b = frames;
        if (a > b) a = b;
        write_wav(out_path, data + a * info.channels, b - a, info.channels, info.samplerate);
    }
    free(data);
    free(in_path);
    free(out_path);
}
