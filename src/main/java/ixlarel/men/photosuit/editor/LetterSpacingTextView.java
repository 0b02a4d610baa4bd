/*
 * A TextView that shows its text lowercased with a narrowed non-breaking space after every
 * character but the last, while getText and getLetterSpacing report the unspaced text and the
 * stored factor.
 */
package ixlarel.men.photosuit.editor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView 
{
    public float letterSpacing = 0.2f;
    public CharSequence originalText;   
    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor's setText call stored the XML text in originalText, which has no
        // initializer to overwrite it. letterSpacing's initializer runs after that call, so the
        // text is spaced again here with 0.2.
        applySpacing();
        invalidate();
    }       
    @Override
    public float getLetterSpacing() {
        return this.letterSpacing ;
    }    
    @Override
    public CharSequence getText() {
        return originalText;
    }       
    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }   
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applySpacing();
    }   
    public final void applySpacing() 
    {
        if(this.originalText == null) return;
        StringBuilder builder = new StringBuilder();
        int CharIndex=0;
        for(int i = 0; i < originalText.length(); i++) 
        {
            builder.append(String.valueOf(originalText.charAt(i)).toLowerCase());
            CharIndex++;
            // CharIndex % 1 is always 0, so a space follows every character except the last: "Abc"
            // becomes a, space, b, space, c.
            if(CharIndex%1 ==0){
                if(CharIndex < originalText.length()) {
                	builder.append("\u00A0");
                }
            }
        }
        
        SpannableString finalText = new SpannableString(builder.toString());
        int origEnd=builder.toString().length();

        // narrow the non-breaking spaces between letters
        if(origEnd>1) 
        {
            // The inserted spaces sit at the odd indices 1, 3 and so on; each is scaled to
            // (letterSpacing + 1) / 10 of its width, 0.12 with the default 0.2.
            for(int i=1;i<origEnd;i+=2){
                finalText.setSpan(new ScaleXSpan((letterSpacing+1)/10), i, i+1,                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super.setText bypasses the override, which would otherwise store the spaced text
        // as originalText and space it again.
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
