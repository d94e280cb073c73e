package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclassed with a type argument (class Token extends TypeCapture<List<Item>>), it holds that
 * argument as type, for Gson to read JSON into.
 */
public abstract class TypeCapture<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
