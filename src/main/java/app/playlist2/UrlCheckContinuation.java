/*
 * Runs a URL check as a coroutine body: invokeSuspend derives a candidate from $url, fetches it
 * through the repository's cache and maps the outcome to a ListItemFactory status. run and invoke
 * each build a fresh instance via create and start it with Unit, so no state carries between
 * checks. Fetch failures of the caught types become statuses, while exceptions outside those types
 * propagate to the caller.
 */
package app.playlist2;

import app.iptv.HostUnreachableException;
import app.iptv.HttpErrorException;
import app.iptv.InvalidUrlException;
import app.iptv.RequestTimeoutException;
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

    public UrlCheckContinuation(Continuation continuation, PlaylistRepository playlistRepository, String str) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.$url = str;
        this.$r = playlistRepository;
    }

    /** The check as ValidateSourceCoroutine runs it: the repository and URL, then run() on its coroutine. */
    public UrlCheckContinuation(PlaylistRepository playlistRepository, String str) {
        this(null, playlistRepository, str);
    }

    public final Object run(Continuation<? super ListItemFactory> continuation) {
        // Passes a null scope; the cast in invoke accepts null.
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
        ListItemFactory resolvedStatus;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        String candidate = (String) L4.m_2.x0(android.support.v4.media.session.b_2.F(this.$url));
        // No candidate means INVALID_URL, returned before cache.fetch runs.
        if (candidate == null) {
            return ListItemFactory.INVALID_URL;
        }
        try {
            // Fetched text that passes the check is OK; text that fails it is NOT_XMLTV.
            resolvedStatus = android.support.v4.media.session.b_2.X((String) this.$r.cache.fetch(candidate, SubtitleFailure.INSTANCE)) ? ListItemFactory.OK : ListItemFactory.NOT_XMLTV;
        } catch (InvalidUrlException unused) {
            resolvedStatus = ListItemFactory.INVALID_URL;
        } catch (RequestTimeoutException unused2) {
            resolvedStatus = ListItemFactory.TIMEOUT;
        } catch (HttpErrorException unused3) {
            resolvedStatus = ListItemFactory.HTTP_ERROR;
        } catch (HostUnreachableException unused4) {
            resolvedStatus = ListItemFactory.UNREACHABLE;
        } catch (IOException unused5) {
            resolvedStatus = ListItemFactory.NOT_XMLTV;
        }
        return resolvedStatus;
    }
}
