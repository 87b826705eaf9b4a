package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A type token: new GenericType&lt;List&lt;X&gt;&gt;() {}.getType() is List&lt;X&gt;.
 */
public abstract class GenericType<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
