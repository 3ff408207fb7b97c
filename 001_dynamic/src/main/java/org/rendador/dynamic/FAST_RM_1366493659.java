/*
 * Runs a compiled real-mode block of three x86 instructions: it stores the low byte of CX at DS
 * offset 53, loads AX with 820, then makes an indirect near call through the word at DS offset
 * 2490. execute keeps every result in locals and writes registers back to the Processor only after
 * all memory accesses succeed. A fault therefore leaves the CPU showing just the instructions that
 * completed before it. getX86Length and getX86Count report the byte size (11) and instruction
 * count (3) that execute uses for its EIP arithmetic and its return value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1366493659 extends RealModeTemplateBlock
{
    public int execute(Processor cpu_)
    {
        Segment ds;
        // DS is read once and kept in ds, so the later load of the call target uses the same
        // segment.
        Segment storeSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu_.ds);
        // Offset 53 is added to a zero base and masked to 16 bits, as real-mode effective
        // addresses are.
        int storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 53));
        int cl = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu_.ecx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, cl);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 53));
            // Nothing has been written back yet and the faulting store belongs to the first
            // instruction, so EIP stays at the block start before the handler takes over.
            cpu_.eip += 0;
            cpu_.handleRealModeException(e);
            // Every exit of execute returns the instruction count, including this fault path.
            return 3;
        }
        Segment loadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int loadAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2490));
        int callTarget;
        int esp;
        try {
            // Reading the call target and pushing the return address share one try, so a fault in
            // the DS read or in the stack write reaches the same handler. The pushed value is EIP
            // plus 11, the end of this block.
            callTarget = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment, loadAddress);
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O16_A16_ss_eip_esp(cpu_.ss,
                    RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 11), esp = cpu_.esp);
        } catch (ProcessorException e) {
            // the preceding MOV AX, imm16 has already completed
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu_.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(820));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2490));
            cpu_.eax = eax;
            // Offset 7 is where the CALL begins: MOV [53],CL takes 4 bytes and MOV AX,imm16 takes
            // 3.
            cpu_.eip += 7;
            cpu_.handleRealModeException(e);
            return 3;
        }
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu_.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(820));
        // The new SP and EIP are derived only after the push has succeeded, using the SP value
        // captured in esp inside the try.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_ABS_O16_A16_esp(esp);
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_ABS_O16_A16_reg0(callTarget);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Registers are written last, once no step can throw.
        cpu_.eip = newEip;
        cpu_.esp = newEsp;
        cpu_.eax = eax;
        return 3;
    }

    public int getX86Length()
    {
        // This is the same 11 that execute adds to EIP for the pushed return address.
        return 11;
    }

    public int getX86Count()
    {
        // Every path of execute returns this same count.
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {137, 14, 49, 53, 1, 66, 0, 13, 820, 12, 2, 14, 49, 2490, 1, 9, 177, 0};
    }

    public int[] getPositions()
    {
        // There is one entry per microcode (18 each). The values 4, 7 and 11 step through the
        // instruction boundaries, and 7 and 11 are the offsets execute uses for EIP.
        return new int[] {4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 11, 11, 11, 11, 11, 11, 11, 11};
    }

    public String getDisplayString()
    {
        // Lists toString() first, then one "index: microcode" line for each entry of
        // getMicrocodes.
        StringBuilder returnBuf = new StringBuilder();
        returnBuf.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            returnBuf.append(i).append(": ").append(microcodes[i]).append('\n');
        return returnBuf.toString();
    }
}
