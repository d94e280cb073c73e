package app.targets;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// A Glide target of the original size that hands the loaded resource on without its transition.
// kind names the subclass's use; no code reads it.
public abstract class ResourceTarget extends CustomTarget<Object> {
    public final int kind;

    public ResourceTarget(int kind) {
        this.kind = kind;
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }
}
