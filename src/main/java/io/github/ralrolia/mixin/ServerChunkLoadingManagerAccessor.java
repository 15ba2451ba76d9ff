/*
 * Exposes class_3898's method_67498 to other code, which casts a class_3898 instance to this
 * interface to call it.
 */
package io.github.ralrolia.mixin;

import java.util.function.Consumer;

import net.minecraft.class_2818;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface ServerChunkLoadingManagerAccessor {

	/**
	 * Mixin generates the body, forwarding the consumer unchanged to method_67498 on the target
	 * instance.
	 */
	@Invoker("method_67498")
	void invokeForEachBlockTickingChunk(Consumer<class_2818> action);

}
