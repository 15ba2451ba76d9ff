/*
 * Mixin accessor that exposes the field field_17254 of class_3215 through a generated getter.
 */
package io.github.ralrolia.mixin;

import net.minecraft.class_3215;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3215.class)
public interface ServerChunkManagerAccessor {

	@Accessor("field_17254")
	class_3898 getChunkLoadingManager();

}
