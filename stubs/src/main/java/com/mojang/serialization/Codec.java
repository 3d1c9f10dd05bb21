// Stand-in for DataFixerUpper's Codec: turns a value into a tag and back.
package com.mojang.serialization;

import java.util.Optional;

import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Tag encode(A value);

    Optional<A> decode(Tag tag);
}
