/*
 * Runs the five real-mode instructions named in the class comment as one block against a
 * Processor: it increments the word at BP-4, loads the word at BP+10 into AX, decrements that
 * word, ORs AX with itself and takes a conditional short jump. Results are held in locals and
 * written to the cpu only at the end, so a ProcessorException from any memory access commits just
 * the instructions that finished. In that case eip is moved to the failing instruction before
 * handleRealModeException runs. Every path returns 5, the same count getX86Count reports.
 * getMicrocodes, getPositions and getDisplayString describe this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
  *
  * @X86: INC W[BP-4]; MOV AX, W[BP+10]; DEC W[BP+10]; OR AX, AX; JNZ -34
  **/
public class FAST_RM_1856738598 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0;
        int reg1;
        int decResult;
        int orResult;
        Segment seg0;
        Segment ss;
        int addr0;
        int immediate;
        int eip;
        int eax;
        int ebp;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean cflag;
        {
            // SS and BP are read once, and all three stack accesses below reuse these copies.
            ss=cpu.ss;
            seg0=RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            ebp=cpu.ebp;
            // The offset is BP plus -4, passed through the 16-bit mask step.
            addr0=RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -4));
            // The increment is a read, then a write to the same SS offset. If either access
            // throws, eip moves by 0 and nothing else is committed, because this is the first
            // instruction.
            try { reg0=RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0); RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)); }
            catch (ProcessorException e) { cpu.eip+=0; cpu.handleRealModeException(e); return 5; }

            // From here the address chains start from MEM_RESET rather than from the literal 0
            // used above.
            seg0=RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr0=RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 10));
            // The loaded word is kept in reg1 and reaches AX only once the following instruction
            // has also succeeded.
            try { reg1=RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0); }
            catch (ProcessorException e) {
                // commit the flags of the completed INC before raising
                pflag=RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                // Each INC flag is recomputed from reg0 incremented again, because the incremented
                // value was only passed to the store and never kept. Carry is left unchanged.
                aflag=RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                zflag=RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                sflag=RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                oflag=RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 10));
                cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag);
                // The MOV starts at byte 3 of the block, matching the first instruction end in
                // getPositions.
                cpu.eip+=3; cpu.handleRealModeException(e); return 5;
            }

            seg0=RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr0=RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 10));
            try { decResult=RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0)); RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, decResult); }
            catch (ProcessorException e) {
                // commit the completed MOV and the INC flags before raising
                eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg1);
                pflag=RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                aflag=RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                zflag=RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                sflag=RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                oflag=RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
                cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setAuxiliaryCarryFlag(aflag); cpu.setParityFlag(pflag);
                cpu.eax=eax;
                // The DEC starts at byte 6. Only the earlier INC flags and the new AX are
                // committed, and the DEC itself is not.
                cpu.eip+=6; cpu.handleRealModeException(e); return 5;
            }

            // AX is staged only after the DEC store has succeeded, so on a fault during the DEC it
            // is set in that catch instead.
            eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg1);
            orResult=RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
            eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, orResult);
            // eip is first moved past the whole 13-byte block. The JNZ offset of -34 is then
            // applied relative to that end.
            eip=RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
            immediate=RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-34);
            // Zero is taken from the OR result, which is AX as loaded from BP+10 before the
            // decrement. For example, if the loaded word is 0, zflag is set, JNZ does not jump,
            // and eip stays at block start plus 13.
            zflag=RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            eip=RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, immediate, zflag);
            // Carry and overflow come from argument-free bitwise helpers, so they do not depend on
            // the operands.
            cflag=RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pflag=RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            aflag=RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(decResult);
            sflag=RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            oflag=RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The eip and eax write-backs come after every memory access, so no fault can leave
            // them half updated.
            cpu.eip=eip;
            cpu.eax=eax;
        }
        return 5;
    }
    /**
     * 13 must agree with the final EIP_UPDATE length and the last entry of getPositions.
     */
    public int getX86Length() { return 13; }
    public int getX86Count() { return 5; }
    /**
     * The listing has 37 entries, and getPositions must have the same count, index for index.
     */
    public int[] getMicrocodes() {
         return new int[] {
            5, 
            7, 3, 
            -4, 
            1, 
            9, 54, 21, 56, 
            0, 
            5, 
            7, 3, 
            10, 
            1, 
            9, 12, 
            0, 
            5, 
            7, 3, 
            10, 
            1, 
            9, 77, 21, 78, 
            0, 
            6, 
            63, 84, 12, 
            50, 2, 8, 
            -34, 
            23, 
        };
    }
    /**
     * Each entry is the byte offset where the instruction producing the microcode at the same
     * index ends: 3, 6, 9, 11 and 13 for the five instructions.
     */
    public int[] getPositions() {
         return new int[] {
            3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 
            6, 6, 6, 6, 6, 6, 6, 6, 
            9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 
            11, 11, 11, 11, 11, 
            13, 13, 13, 13, 
        };
    }
    /**
     * Lists each microcode as "index: value" on its own line, after the block's toString.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
