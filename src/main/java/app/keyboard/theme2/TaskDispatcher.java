/*
 * Serves as one small callback object whose owner and payload are cast differently by each
 * interface method. create builds track candidates for one renderer's group, onFinished checks
 * that each flagged index has event info before notifying a listener, and invoke sends a listener
 * event chosen by kind. execute records dropped-event counts on an UploadRunner's metrics. Callers
 * must pair the constructor arguments with the single method they intend to call.
 */
package app.keyboard.theme2;

import analytics.AnalyticsHub;
import analytics.PlaybackListener;

import android.util.SparseArray;

import checks.ArgumentChecks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.Ordering;

import events.ListenerQueue;

import guard.ExecutionGuard;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import metrics.LogEventDropped;

import player.PlaybackState;
import player.PlayerImpl;

import selection.TrackChooser;

public final class TaskDispatcher implements ExecutionGuard.Block, ListenerSet.Event, ListenerQueue.FinishedEvent, TrackChooser.CandidateInfo.Factory {
    /**
     * Picks the event sent by invoke: 1 is tracks changed, 2 changed, 4 enabled, and any other
     * value updated.
     */
    public final int kind;
    public final Object owner, payload;

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroupArray, int[] tracks) {
        // Here owner must be the selector parameters and payload the preferred MIME type.
        DefaultTrackSelector.Parameters defaultParameters = (DefaultTrackSelector.Parameters) this.owner;
        String preferredMimeType = (String) this.payload;
        Ordering<Integer> order = TrackChooser.INTEGER_ORDER;
        com.google.common.collect.o_2.b builder = com.google.common.collect.o_2.b;
        // The buffer starts at four slots and grows only when a candidate does not fit.
        ArgumentChecks.checkNonNegative(4, "initialCapacity");
        Object[] elements = new Object[4];
        int count = 0;
        // tracks[i] is read for each track in the group, so tracks needs at least as many entries
        // as the group has tracks.
        for (int i = 0; i < trackGroupArray.length; i++) {
            TrackChooser.Candidate candidate = new TrackChooser.Candidate(rendererIndex, trackGroupArray, i, defaultParameters, tracks[i], preferredMimeType);
            int newCount = count + 1;
            // For a group of six tracks, the fifth candidate needs five slots, so the array is
            // copied into a larger one before it is stored.
            if (elements.length < newCount) {
                elements = Arrays.copyOf(elements, com.google.common.collect.m_2.b.b(elements.length, newCount));
            }
            elements[count] = candidate;
            count = newCount;
        }
        // Only the first count slots are returned; an empty group gives an empty list.
        return com.google.common.collect.o_2.i(elements, count);
    }

    @Override
    public final void onFinished(Object trackSelections, ExoFlags trackSelectionArray) {
        AnalyticsHub streamController = (AnalyticsHub) this.owner;
        PlaybackListener publicListener = (PlaybackListener) trackSelections;
        // Each flag is a renderer index that must already have event info in the owner's map.
        SparseArray<PlaybackListener.EventInfo> sparseArray = streamController.eventInfos;
        SparseArray sparseArray2 = new SparseArray(trackSelectionArray.size());
        for (int i = 0; i < trackSelectionArray.size(); i++) {
            int rendererIndex = trackSelectionArray.get(i);
            PlaybackListener.EventInfo listener = sparseArray.get(rendererIndex);
            // A flag with no recorded event info throws here, before onEvents is called.
            Objects.requireNonNull(listener);
            sparseArray2.append(rendererIndex, listener);
        }
        publicListener.onEvents();
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 1: {
                // Kind 1 casts owner to the playback state and payload to the selections, and
                // passes them to the listener along with the state's track groups.
                PlaybackState state = (PlaybackState)this.owner;
                TrackSelectionArray params = (TrackSelectionArray)this.payload;
                Player.EventListener listener = (Player.EventListener)obj;
                int mode = PlayerImpl.DEFAULT_MODE;
                listener.onTracksChanged(state.trackGroups, params);
                break;
            }
            case 2: {
                ((PlaybackListener) obj).onChanged();
                break;
            }
            case 4: {
                // The enabled event comes before the decoder-enabled event on the same listener.
                PlaybackListener bVar = (PlaybackListener) obj;
                bVar.onEnabled();
                bVar.onDecoderEnabled();
                break;
            }
            default: ((PlaybackListener) obj).onUpdated();
        }
    }

    public TaskDispatcher(Object owner, Object payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        // Here owner must be an UploadRunner and payload a map from a string key to a dropped
        // count.
        UploadRunner runner = (UploadRunner)this.owner;
        Map writer = (Map)this.payload;
        Objects.requireNonNull(runner);
        Set<Map.Entry<String, Integer>> entrySet = writer.entrySet();
        for (Map.Entry entry : entrySet) {
            // Each entry records its count under the invalid-payload reason. An empty map records
            // nothing, and the method always returns null.
            runner.metrics.recordDropped(((Integer)entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
    }
}
