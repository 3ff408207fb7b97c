/*
 * Runs a precompiled real-mode block of five x86 instructions spanning 13 bytes. These are two
 * byte loads from the stack segment at BP-6 and BP-2, stores of those bytes into DX and AX, XOR
 * steps on their upper halves, and a 16-bit CALL. execute does each memory access before it
 * commits any register. It writes Processor state only at the end or in an exception handler. Each
 * handler commits just the instructions finished before the failing access, advances EIP to their
 * end offset, and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1482018289 extends RealModeTemplateBlock
{
    /**
     * Loads and the stack write come ahead of all register commits, so an exception can be handled
     * by replaying only earlier instructions. Every path returns 5, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        // SS and EBP are read once and no step below writes them, so every address in the block
        // uses the same base.
        Segment ss = cpu.ss; 
        int ebp = cpu.ebp; 
        // MOV
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss); 
        int u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp); 
        u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u0, -6); 
        u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(u0); 
        try {
            // An exception here comes before any instruction has completed, so no register or flag
            // is written before the exception is passed on.
            u0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, u0); 
        } catch (ProcessorException e){
            u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp); 
            u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u0, -6); 
            u0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(u0); 
            cpu.eip += 0; 
            cpu.handleRealModeException(e);
            return 5;
        }


        // MOV
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss); 
        int u1 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); 
        u1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(u1, ebp); 
        u1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u1, -2); 
        u1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(u1); 
        int u2;
        try {
            // u2 holds the second loaded byte, while u0 must stay live until the commit steps
            // below store it into DX.
            u2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, u1); 
        } catch (ProcessorException e){
            // commit the instructions completed before the fault
            int u4 = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, u0); 
            // Only the first two instructions are replayed here: the DX store and the XOR. EIP
            // then advances by 5, the end offset of those two per getPositions, so it points at
            // the failing load.
            int u6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(u4),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(u4)); 
            u4 = RealModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(u4, u6); 
            // Parity, zero and sign come from the XOR result u6. Carry and overflow take whatever
            // the BITWISE_FLAGS_O8 helpers return, independent of operands.
            boolean c0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); 
            boolean p0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean z0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean s0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean o0 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); 

            int u3 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); 
            u3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(u3, ebp); 
            u3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(u3, -2); 
            u3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(u3); 
            // Flags and EDX are set before the exception is handed over, so the handler sees the
            // committed state.
            cpu.setOverflowFlag(o0); 
            cpu.setSignFlag(s0); 
            cpu.setZeroFlag(z0); 
            cpu.setParityFlag(p0); 
            cpu.setCarryFlag(c0); 
            cpu.edx = u4; 
            cpu.eip += 5; 
            cpu.handleRealModeException(e);
            return 5;
        }

        // CALL
        int esp = cpu.esp; 
        // The return address is EIP plus 13, the block's full x86 length, which is the byte after
        // the CALL.
        int u4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13); 
        try {
            // The stack write is the last access that can raise an exception. It precedes every
            // register commit, so on failure ESP keeps its entry value.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, u4); 
        } catch (ProcessorException e){
            // Four instructions have completed here, so both AX and DX are committed and EIP
            // advances by 10, the end of the fourth instruction.
            int u5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, u2); 
            int u6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(u5),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(u5)); 
            u5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(u5, u6); 
            int u7 = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, u0); 
            int u8 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(u7),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(u7)); 
            u7 = RealModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(u7, u8); 
            boolean c3 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); 
            boolean p3 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean z3 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean s3 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
            boolean o3 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); 
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); 

            cpu.setOverflowFlag(o3);
            cpu.setSignFlag(s3);
            cpu.setZeroFlag(z3);
            cpu.setParityFlag(p3);
            cpu.setCarryFlag(c3);
            cpu.edx = u7;
            cpu.eax = u5;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return 5;
        }

        // These are the same register commits as in the CALL handler above, now followed by the
        // CALL's own effects.
        int u5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, u2); 
        int u6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(u5),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(u5)); 
        u5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(u5, u6); 
        int u7 = RealModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, u0); 
        int u8 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(u7),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(u7)); 
        u7 = RealModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(u7, u8); 

        // The new ESP is computed from the entry ESP only after the stack write succeeded, and it
        // is committed at the end.
        int u3 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp); 
        // The target is derived from the return address u4 and a word immediate taken from the
        // instruction.
        u4 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(u4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65396)); 
        // Flags come from u6, as in the CALL exception handler.
        boolean c4 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); 
        boolean p4 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
        boolean z4 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
        boolean s4 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(u6); 
        boolean o4 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); 
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); 

        cpu.setOverflowFlag(o4);
        cpu.setSignFlag(s4);
        cpu.setZeroFlag(z4);
        cpu.setParityFlag(p4);
        cpu.setCarryFlag(c4);
        // EIP is replaced rather than incremented because the CALL transfers control.
        cpu.eip = u4;
        cpu.esp = u3;
        cpu.edx = u7;
        cpu.eax = u5;
        return 5;
    }

    /**
     * This is the byte length of all five instructions, which is also the offset added for the
     * CALL return address.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        return new int[]{5, 7, 3, -6, 1, 22, 115, 0, 175, 176, 41, 174, 39, 5, 7, 3, -2, 1, 22, 24, 0, 46, 68, 41, 60, 39, 2, 13, 65396, 28};
    }

    /**
     * This array runs parallel to getMicrocodes, 30 entries each. Entry i is the end offset of the
     * instruction owning microcode i: the first eight map to 3 and the last four to 13. Offsets 5
     * and 10 are the EIP advances used by the exception handlers.
     */
    public int[] getPositions()
    {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 13, 13, 13, 13};
    }

    /**
     * Builds a dump of toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            buf.append(i).append(": ").append(m[i]).append('\n');
        return buf.toString();
    }
}
