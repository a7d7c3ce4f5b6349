// Game stand-in.
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
  private Supplier<T> supplier;
  private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
  public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
  public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
  public boolean isPresent() { return supplier != null; }
  @SuppressWarnings("unchecked")
  public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
  /**
   * The supplier runs on every call here; Forge resolves it once and reuses the value.
   */
  public void ifPresent(Consumer<? super T> consumer) { if (isPresent()) consumer.accept(supplier.get()); }
  public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return isPresent() ? of(() -> mapper.apply(supplier.get())) : empty(); }
  public T orElse(T other) { return isPresent() ? supplier.get() : other; }
  public T orElseGet(Supplier<? extends T> other) { return isPresent() ? supplier.get() : other.get(); }
  public void invalidate() { supplier = null; }
}
