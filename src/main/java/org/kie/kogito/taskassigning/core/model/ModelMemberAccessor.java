/*
 * Adapts one reflected member to OptaPlanner's MemberAccessor. A subclass passes either a Field,
 * which is then read and written directly, or a getter Method, paired with a setter that
 * ReflectionHelper finds by declaring class, return type and property name. Every query branches
 * on whether the stored member is a Field. Annotation queries go to that stored member, so the
 * solver sees the real planning annotations.
 */
package org.kie.kogito.taskassigning.core.model;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.optaplanner.core.impl.domain.common.ReflectionHelper;
import org.optaplanner.core.impl.domain.common.accessor.MemberAccessor;

/**
 * Base of the model's member accessors: each reads and writes one field, or one getter and its
 * setter, and answers annotation queries from that real member, since OptaPlanner reads the
 * planning annotations through the accessor.
 */
public abstract class ModelMemberAccessor implements MemberAccessor {

    /**
     * Holds either a Field or a getter Method, fixed by the constructor.
     */
    private final AccessibleObject member;
    /**
     * Null on the field path. On the getter path it is null when ReflectionHelper finds no
     * matching setter.
     */
    private final Method setter;

    protected ModelMemberAccessor(Field field) {
        field.setAccessible(true);
        this.member = field;
        this.setter = null;
    }

    protected ModelMemberAccessor(Method getter) {
        this.member = getter;
        // getName() needs member, so this line must stay after the assignment above. For getId,
        // the property name is "id".
        this.setter = ReflectionHelper.getSetterMethod(getter.getDeclaringClass(), getter.getReturnType(), getName());
    }

    @Override
    public Class<?> getDeclaringClass() {
        return ((Member) member).getDeclaringClass();
    }

    @Override
    public String getName() {
        // A getter's name comes from its property name, so getId gives "id".
        return member instanceof Field ? ((Field) member).getName() : ReflectionHelper.getGetterPropertyName((Member) member);
    }

    @Override
    public Class<?> getType() {
        return member instanceof Field ? ((Field) member).getType() : ((Method) member).getReturnType();
    }

    @Override
    public Type getGenericType() {
        return member instanceof Field ? ((Field) member).getGenericType() : ((Method) member).getGenericReturnType();
    }

    @Override
    public Object executeGetter(Object bean) {
        try {
            // Exceptions thrown inside the getter arrive as InvocationTargetException. That is a
            // ReflectiveOperationException, so they are wrapped here too.
            return member instanceof Field ? ((Field) member).get(bean) : ((Method) member).invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + getName() + " of " + bean, e);
        }
    }

    @Override
    public boolean supportSetter() {
        // A field can always be written, since it was made accessible; a getter can be written
        // only if a setter was found.
        return member instanceof Field || setter != null;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        try {
            if (member instanceof Field) {
                ((Field) member).set(bean, value);
            } else {
                // Call this only when supportSetter() is true, because setter is null otherwise.
                setter.invoke(bean, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + getName() + " of " + bean, e);
        }
    }

    @Override
    public String getSpeedNote() {
        return "reflection";
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // For a getter, annotations come from the getter method, for example @PlanningId on getId.
        return member.getAnnotation(annotationClass);
    }

    @Override
    public Annotation[] getAnnotations() {
        return member.getAnnotations();
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        return member.getDeclaredAnnotations();
    }

    @Override
    public <T extends Annotation> T[] getDeclaredAnnotationsByType(Class<T> annotationClass) {
        return member.getDeclaredAnnotationsByType(annotationClass);
    }
}
