// Stand-in for the Evdezo hot-patch SDK (io.evdezo.pebbletracesdk), which no registry here serves:
// the call a patch replaces (class, method, target and arguments).
package io.evdezo.pebbletracesdk.codepatch;

import java.lang.reflect.Method;

public class PatchJoinPoint {
    private final Class classOfMethod;
    private final Method method;
    private final Object target;
    private final Object[] arguments;

    private PatchJoinPoint(PatchJoinPointBuilder builder) {
        this.classOfMethod = builder.classOfMethod;
        this.method = builder.method;
        this.target = builder.target;
        this.arguments = builder.arguments;
    }

    public Class getClassOfMethod() {
        return classOfMethod;
    }

    public Method getMethod() {
        return method;
    }

    public Object getTarget() {
        return target;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public static class PatchJoinPointBuilder {
        private Class classOfMethod;
        private Method method;
        private Object target;
        private Object[] arguments;

        public PatchJoinPointBuilder setClassOfMethod(Class classOfMethod) {
            this.classOfMethod = classOfMethod;
            return this;
        }

        public PatchJoinPointBuilder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public PatchJoinPointBuilder setTarget(Object target) {
            this.target = target;
            return this;
        }

        public PatchJoinPointBuilder setArguments(Object[] arguments) {
            this.arguments = arguments;
            return this;
        }

        public PatchJoinPoint toPatchJoinPoint() {
            return new PatchJoinPoint(this);
        }
    }
}
