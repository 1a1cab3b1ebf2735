package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ExoPlayer 2.10's DefaultTrackSelector (that version isn't served, and the served 2.19
 * has another API): keeps the selection parameters that the code sets (renderers turned off, one
 * chosen track per renderer). The stand-in player decodes nothing, so no tracks are ever mapped and
 * getCurrentMappedTrackInfo() stays null, as before a player has read its media.
 */
public class DefaultTrackSelector {
    private ParametersBuilder parameters = new ParametersBuilder();

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    /** A builder that starts from the current parameters; setParameters() applies it. */
    public ParametersBuilder buildUponParameters() {
        ParametersBuilder builder = new ParametersBuilder();
        builder.disabledRenderers.addAll(parameters.disabledRenderers);
        builder.overrides.putAll(parameters.overrides);
        return builder;
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        parameters = parametersBuilder;
    }

    public static final class ParametersBuilder {
        private final Set<Integer> disabledRenderers = new HashSet<>();
        private final Map<Integer, SelectionOverride> overrides = new HashMap<>();

        public ParametersBuilder clearSelectionOverrides() {
            overrides.clear();
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                disabledRenderers.add(rendererIndex);
            } else {
                disabledRenderers.remove(rendererIndex);
            }
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                                                      SelectionOverride override) {
            overrides.put(rendererIndex, override);
            return this;
        }
    }

    /** The tracks to play: the group's index and the indices of tracks in it. */
    public static final class SelectionOverride {
        private final int groupIndex;
        private final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }

    /** The track groups that each renderer of the player can play. */
    public static final class MappedTrackInfo {
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTrackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }
}
