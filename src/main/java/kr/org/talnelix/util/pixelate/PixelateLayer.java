package kr.org.talnelix.util.pixelate;

/**
 * One pass of Pixelate: a grid of shapes every resolution pixels, each size wide, shifted by
 * offset and drawn with alpha. Size defaults to the resolution, offset to 0 and alpha to 1.
 */
public class PixelateLayer {

    public enum Shape { Square, Diamond }

    final Shape shape;
    final float resolution;
    final float size;
    final float offset;
    final float alpha;

    private PixelateLayer(Builder builder) {
        shape = builder.shape;
        resolution = builder.resolution;
        // Any negative size means "same as resolution". A size of 0 is kept and draws nothing.
        size = builder.size < 0 ? builder.resolution : builder.size;
        offset = builder.offset;
        alpha = builder.alpha;
    }

    public static class Builder {
        private final Shape shape;
        /**
         * Defaults: a 16-px grid, size following the resolution, no offset, full alpha.
         */
        private float resolution = 16;
        /**
         * -1 marks size as unset until setSize is called.
         */
        private float size = -1;
        private float offset;
        private float alpha = 1f;

        public Builder(Shape shape) {
            this.shape = shape;
        }

        public Builder setResolution(float resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public PixelateLayer build() {
            return new PixelateLayer(this);
        }
    }
}
