/*
 * Generic RecyclerView adapter over a list. It maps each position to a view type, through an
 * ItemTypeConverter when one is set, and inflates that type's layout. It builds a holder of the
 * subclass's declared holder type by reflection and passes each item to the subclass's convert.
 * Codes 273, 546 and 819 get holders with no view and are not bound, while 1092 throws. The item
 * count is the data size, so RecyclerView only asks for positions inside the list.
 */
package selbera.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemClickHandler;
import recycler.ItemTypeConverter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"UnknownNullness", "DefaultLocale", "NotifyDataSetChanged"})
public abstract class BaseItemAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    // Never null: both the constructor and setNewData replace a null argument with a new empty
    // list, and a non-null list is used as given, not copied.
    @NonNull
    public List<T> data;
    // Stays 0 when 0 is passed. It serves as the layout for every row when no converter is set.
    public int layoutResId;
    public boolean animationEnabled = true;
    // Read only while creating holders, so holders made before it is set get no click handler.
    public OnItemClickListener onItemClickListener;

    @Nullable
    public ItemTypeConverter<T> converter;

    /**
     * 将每个 item 的数据绑定到 Holder
     */
    public abstract void convert(@NonNull K helper, @Nullable T item, int position);


    public BaseItemAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseItemAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }

    public BaseItemAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Nullable
    public ItemTypeConverter<T> getConverter() {
        return converter;
    }

    public void setConverter(@Nullable ItemTypeConverter<T> converter) {
        this.converter = converter;
    }

    // Walks up from the runtime class to the first superclass whose type arguments name a
    // BaseViewHolder subtype, then instantiates that type. Falls back to a plain BaseViewHolder
    // when no type is found.
    @NonNull
    public K createBaseViewHolder(@Nullable View view) {
        Class<?> adapterClass = getClass();
        Class<?> holderClass = null;
        // Stops at the first class that yields a holder type, or after Object, whose superclass is
        // null.
        while (holderClass == null && adapterClass != null) {
            holderClass = getInstancedGenericKClass(adapterClass);
            adapterClass = adapterClass.getSuperclass();
        }

        K holder = null;
        if (holderClass == null) {
            holder = (K) new BaseViewHolder(view);
        } else {
            try {
                // A non-static member class needs its enclosing instance as the first constructor
                // argument, so this looks up (runtime adapter class, View) and passes this.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    holder = (K) constructor.newInstance(this, view);
                } else {
                    Constructor constructor = holderClass.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    holder = (K) constructor.newInstance(view);
                }
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                // A holder type that cannot be built is reported to the caller.
                throw new RuntimeException(e);
            }
        }
        return holder == null ? (K) new BaseViewHolder(view) : holder;
    }

    // Returns the first type argument of adapterClass's generic superclass that is, or is a parameterization
    // of, a BaseViewHolder subtype, or null. For A extends BaseItemAdapter<Foo, MyHolder>, this
    // returns MyHolder.
    private Class<?> getInstancedGenericKClass(Class<?> adapterClass) {
        Type type = adapterClass.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            int len = types.length;

            // Arguments are checked in declared order, so the first BaseViewHolder subtype found
            // is the one used.
            for (int i = 0; i < len; ++i) {
                Class<BaseViewHolder> cls;
                Type typeArgument = types[i];
                if (typeArgument instanceof Class) {
                    cls = BaseViewHolder.class;
                    Class<?> argumentClass = (Class<?>) typeArgument;
                    if (cls.isAssignableFrom(argumentClass)) {
                        return argumentClass;
                    }
                }

                // A generic holder such as MyHolder<Bar> is matched through its raw class
                // MyHolder.
                if (typeArgument instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) typeArgument).getRawType();
                    if (rawType instanceof Class) {
                        cls = BaseViewHolder.class;
                        Class<?> rawClass = (Class<?>) rawType;
                        if (cls.isAssignableFrom(rawClass)) {
                            return rawClass;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return 273;
        } else {
            int local = position;
            // Without a converter, every in-range item gets RecyclerView's default type 0, which
            // the default case of onCreateViewHolder handles with layoutResId.
            int size = data.size();
            // Here position is at least size, so position - size - 0 is never below zero and this
            // returns 1092; for example, size 5 and position 7 give 2.
            if (local >= size) {
                int headerLayoutCount = 0;
                return position - size - headerLayoutCount < 0 ? 819 : 1092;
            } else {
                // With a converter set, the converter gives the item's type, and a null item gives
                // -255.
                return converter != null ? (data.get(local) != null ? converter.getItemType(data.get(local)) : -255) : super.getItemViewType(local);
            }
        }
    }

    @NonNull
    @Override
    @CallSuper
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder;
        switch (viewType) {
            // 273, 546 and 819 fall through to one branch that builds a holder with a null view.
            case 273:

            case 546:

            case 819:
                holder = createBaseViewHolder((View) null);
                break;
            case 1092:
                // Footer views are not supported.
                LayoutInflater.from(parent.getContext());
                throw new NullPointerException();
            default:
                // The converter's layout for this type replaces layoutResId, and a type it does
                // not list gives -404.
                int layoutId = layoutResId;
                if (converter != null) {
                    layoutId = converter.layouts.get(viewType, -404);
                }

                holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
                View view = holder.itemView;
                if (onItemClickListener != null) {
                    // Attached only to default-type rows.
                    ItemClickHandler clickHandler = new ItemClickHandler(this, holder);
                    view.setOnClickListener(clickHandler);
                }
                break;
        }
        return holder;
    }

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Dispatches on the type the holder was created with, matching the cases in
        // onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 273:
            case 546:
            case 819:
                break;
            case 1092:
                // Footer views are not supported.
                throw new NullPointerException();
            default:
                int number = position;
                // A position outside the list hands convert a null item.
                T item = number >= 0 && number < data.size() ? (T) data.get(number) : null;

                int viewPosition = position;
                convert((K) holder, item, viewPosition);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted; no header or footer rows are added.
        int count = 0;
        count += data.size();
        return count;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull BaseItemAdapter<?, ?> adapter, @NonNull View view, int position);
    }
}
