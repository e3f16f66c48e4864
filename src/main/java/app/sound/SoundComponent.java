/*
 * Supplies sound lists from two sources. Locally, it reads each recorded key's JSON file and keeps
 * the sounds SoundManager reports as downloaded. Remotely, an asynchronous Retrofit call delivers
 * its results to an ApiCallback. File reads use the builder's context, so soundBuilder must be set
 * before a local query.
 */
package app.sound;

import android.content.Context;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import network.ApiCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sound.SoundManager;
import util.FileUtils;

public final class SoundComponent implements SoundService {
    public SoundListBuilder soundBuilder;

    public SoundComponent(SystemContext systemContext, Context context) {
        soundBuilder = new SoundListBuilder(context);
    }

    /**
     * The downloaded sounds, newest first, as SoundManager recorded them.
     */
    @Override
    public ArrayList<Sound> querySoundsFromLocal() {
        ArrayList<Sound> sounds = new ArrayList<>();
        SoundManager manager = SoundManager.getInstance();
        ArrayList<String> keys = manager.loadSoundKeys();
        if (keys == null) {
            return sounds;
        }
        // Copying the keys into a LinkedHashSet drops duplicates and keeps first-seen order, so
        // the keys [a, b, a] read only a and b.
        for (String key : new LinkedHashSet<>(keys)) {
            String json = FileUtils.readString(soundBuilder.context, key);
            // A missing file yields null JSON and is skipped rather than parsed.
            Sound sound = json != null ? new Gson().fromJson(json, Sound.class) : null;
            if (sound != null && manager.isDownloaded(sound)) {
                sounds.add(sound);
            }
        }
        return sounds;
    }

    @Override
    public void querySoundsFromServer(final ApiCallback callback) {
        callback.onStart();
        final Call<ResultData<Sound>> call = RequestManager.getInstance().getApi().getSounds();
        // The cancel hook is registered before enqueue, so the caller can cancel the call while it
        // is in flight.
        callback.onSubscribe(call::cancel);
        call.enqueue(new Callback<ResultData<Sound>>() {
            @Override
            public void onResponse(Call<ResultData<Sound>> call, Response<ResultData<Sound>> response) {
                ResultData<Sound> body = response.body();
                // Only a body with errorCode 0 and non-null data reaches onSuccess. Any other
                // response produces no callback.
                if (body != null && body.errorCode == 0 && body.data != null) {
                    callback.onSuccess(body.data);
                }
            }

            @Override
            public void onFailure(Call<ResultData<Sound>> call, Throwable t) {
            }
        });
    }
}
