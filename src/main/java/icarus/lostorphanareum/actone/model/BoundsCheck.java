/*
 * Decides once, at construction, whether current reaches limit; isAtLeast returns that stored
 * result.
 */
package icarus.lostorphanareum.actone.model;

public class BoundsCheck {
    private int current;
    private int limit;
    private boolean atLeast = false;
    
    public BoundsCheck(int current, int limit){
        this.current = current;
        this.limit = limit;
        // Equal passes: 5 of 5 is true.
        if(this.current >= this.limit)
            atLeast = true;
    }
    
    public boolean isAtLeast(){
        return atLeast;
    }
}
