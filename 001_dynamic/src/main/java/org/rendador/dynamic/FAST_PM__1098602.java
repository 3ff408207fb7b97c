/*
 * Runs a compiled block holding a single CALL-style instruction of 5 bytes. It pushes the return
 * address onto the SS stack, computes the new ESP, and jumps relative to the return address by an
 * immediate. ESP and EIP are written to the cpu only when all three helper calls succeed.
 * Otherwise the fault is handed to the cpu with its registers unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1098602 extends ProtectedModeTemplateBlock{

    public int execute(Processor cpu){
        int cpuContext;
        int positionContext;
        int offsetContext;
        Segment segmentContext;
        segmentContext = cpu.ss;
        offsetContext = cpu.esp;
        // The return address is EIP plus 5, the instruction length. It is both the value pushed
        // and the base for the relative target.
        positionContext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (cpu.eip, 5);
        try {
            // The stack write comes first. If it throws, the new ESP and target are never
            // computed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip (segmentContext, offsetContext, positionContext);
            cpuContext = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp (segmentContext, offsetContext);
            positionContext = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0 (cpu.cs, positionContext, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate (-45281));
        }
        catch ( ProcessorException e) {
            // EIP is advanced by 0 because the block's only instruction is the one that faulted,
            // and ESP is left as it was.
            cpu.eip +=  0;
            cpu.handleProtectedModeException( e );
            return 1;
        }
        // On success EIP moves to the call target and ESP takes the value returned by the ESP
        // helper.
        cpu.eip = positionContext;
        cpu.esp = cpuContext;
        return 1;
    }


    public int getX86Length(){
        return 5;
    }


    public int getX86Count(){
        return 1;
    }


    public int[] getMicrocodes(){
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 255;
        microcodes[2] = -45281;
        microcodes[3] = 472;
        return microcodes;
    }


    /**
     * All four entries are 5 because every microcode belongs to the one 5-byte instruction.
     */
    public int[] getPositions(){
        int[] positions = new int[4];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }


    public String getDisplayString(){
        StringBuilder build = new StringBuilder ();
        build.append( this.toString() ).append( '\n' );
        int[] microcodes = this.getMicrocodes();
        for (int currentCode = 0; currentCode < microcodes.length; currentCode ++ ) {
            build.append( currentCode ).append( ": " ).append( microcodes[currentCode] ).append( '\n' );
        }
        return build.toString();
    }
}
