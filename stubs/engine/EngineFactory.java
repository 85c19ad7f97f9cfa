// Tink's EngineFactory under its lost name: CIPHER, whose `strategy` gets the JCE instances.
package engine;

public final class EngineFactory {
    public static final EngineFactory CIPHER = new EngineFactory(com.google.crypto.tink.subtle.EngineFactory.CIPHER);

    public final com.google.crypto.tink.subtle.EngineFactory<?, ?> strategy;

    private EngineFactory(com.google.crypto.tink.subtle.EngineFactory<?, ?> strategy) {
        this.strategy = strategy;
    }
}
