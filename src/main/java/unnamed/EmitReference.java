/*
 * Singleton function reference to Emitter.emit taking three arguments. invoke casts the first
 * argument to Emitter, calls emit with the value and the continuation, and returns whatever emit
 * returns.
 */
package unnamed;

public final class EmitReference extends FunctionReference implements Invocable {
    public static final EmitReference INSTANCE = new EmitReference(3, Emitter.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        return ((Emitter) o).emit(o2, (CallContinuation) o3);
    }

    public EmitReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
}
