package app.playlist2;

import app.iptv.HttpErrorException;
import app.iptv.InvalidUrlException;
import app.iptv.RequestTimeoutException;
import app.iptv.UnreachableException;
import java.io.IOException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Tests a URL and classifies the outcome as a {@link ListItemFactory} status.
 */
public final class UrlCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ PlaylistRepository $r;
    public final /* synthetic */ String $url;

    /**
     * Arity 2 matches invoke(scope, continuation); the URL and repository are captured so create
     * can copy them into every new instance.
     */
    public UrlCheckContinuation(Continuation continuation, PlaylistRepository playlistRepository, String str) {
        super(2, continuation);
        this.$url = str;
        this.$r = playlistRepository;
    }

    /** The check as ValidateSourceCoroutine runs it: the repository and URL, then run() on its coroutine. */
    public UrlCheckContinuation(PlaylistRepository playlistRepository, String str) {
        this(null, playlistRepository, str);
    }

    public final Object run(Continuation<? super ProbeResult> continuation) {
        return invoke(null, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UrlCheckContinuation(continuation, this.$r, this.$url);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlCheckContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ProbeResult resolvedStatus;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        String candidate = (String) kotlin.collections.CollectionsKt.firstOrNull(GuideUrlCheckKt.guideUrlCandidates(this.$url));
        // An input that yields no candidate is reported as INVALID_URL before any fetch is tried.
        if (candidate == null) {
            return ProbeResult.INVALID_URL;
        }
        // Specific failures are caught before IOException; any other IOException, like a fetched
        // body that fails the check, reports NOT_XMLTV. Other exceptions propagate.
        try {
            resolvedStatus = GuideUrlCheckKt.looksLikeXmltv((String) this.$r.cache.fetch(candidate, StreamReaderKt.getREADER())) ? ProbeResult.OK : ProbeResult.NOT_XMLTV;
        } catch (InvalidUrlException unused) {
            resolvedStatus = ProbeResult.INVALID_URL;
        } catch (RequestTimeoutException unused2) {
            resolvedStatus = ProbeResult.TIMEOUT;
        } catch (HttpErrorException unused3) {
            resolvedStatus = ProbeResult.HTTP_ERROR;
        } catch (UnreachableException unused4) {
            resolvedStatus = ProbeResult.UNREACHABLE;
        } catch (IOException unused5) {
            resolvedStatus = ProbeResult.NOT_XMLTV;
        }
        return resolvedStatus;
    }
}
