/*
 * Runs five x86 instructions in protected mode as one block: it reads a word through DS, copies
 * EDI to EAX, decrements BX, sign-extends the loaded word into EBP, subtracts 20 from it and then
 * takes a JNS branch on the sign of that result. Register and flag results stay in locals and
 * reach the processor only when the block leaves, either at the branch or from a trap handler.
 * getMicrocodes and getPositions describe the same block as two parallel arrays, and
 * getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2089165051 extends ProtectedModeTemplateBlock {

    public FAST_PM_2089165051() {
    }

    public int execute(Processor processor) {
    // Five instructions make up the block, and every return gives back this count, including the
    // return from the trap on the first memory read.
    int x86ops=5;
    Segment local_seg;
    int gpr28;
    int gpr24;
    int gpr20;
    int gpr16;
    int gpr12;
    int gpr8;
    int gpr4;
    int gpr0;
    int gpr32;
    boolean gpr27;
    boolean gpr15;
    boolean gpr19;
    boolean gpr23;
    boolean gpr31;
    boolean gpr11;
        local_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        gpr28 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        // The word load is the first step that can fault, and nothing has been committed yet, so
        // its handler leaves eip at the block start and writes back no registers.
        try {
            gpr28 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(local_seg, gpr28);
        } catch (ProcessorException e) {
            // trap block entry
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86ops-0;
        }

        // register results are kept locally and only written back on block exit
        gpr4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
        // The old EBX is read into gpr8 and passed along with the decremented low word; gpr8 is
        // read again by the second trap handler, so this assignment must stay ahead of it.
        gpr0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(gpr8 = processor.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(gpr8)));
        // The loaded word is sign-extended and stored as EBP, then read back into gpr12 as the
        // left operand of the subtraction that follows.
        gpr12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(gpr28)));
        // gpr28 becomes EBP minus 20 and is kept as the new EBP in gpr32, while gpr24 keeps the 20
        // and gpr12 the old value because the flag helpers need both operands; for example 5 - 20
        // gives -15, which sets the sign flag.
        gpr32 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(gpr28 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(gpr12, gpr24 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));


        local_seg = processor.cs;
        // The fall-through address is the block start plus its full 20-byte length, the byte after
        // the JNS.
        gpr16 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        // 39354 is the immediate branch operand handed to the JNS helper, which picks it or the
        // fall-through address depending on the sign flag.
        gpr20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39354);
        // Only the sign flag is computed before the branch because it is the one JNS reads; the
        // other five flags are worked out after it.
        gpr31 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(gpr28);
        // If the branch faults, the handler recomputes the register and flag results of the four
        // earlier instructions, commits them, and points eip at the JNS before passing on the
        // exception.
        try {
            gpr16 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(local_seg, gpr16, gpr20, gpr31);
        } catch (ProcessorException e) {
            // trap block entry
            gpr4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            gpr0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(gpr8, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(gpr8)));
            gpr32 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(gpr28);
            // gpr20 is reassigned here from the branch operand to the third operand of the carry,
            // auxiliary and overflow helpers, so it no longer holds the branch operand after this
            // line.
            gpr19 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(gpr20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(gpr12), gpr24);
            gpr23 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(gpr28);
            gpr27 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(gpr28, gpr24, gpr20);
            gpr11 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(gpr28);
            gpr15 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(gpr28, gpr24, gpr20);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // trap block exit
            processor.setOverflowFlag(gpr15);
            processor.setSignFlag(gpr31);
            processor.setZeroFlag(gpr11);
            processor.setAuxiliaryCarryFlag(gpr27);
            processor.setParityFlag(gpr23);
            processor.setCarryFlag(gpr19);
            processor.ebp = gpr32;
            processor.ebx = gpr0;
            processor.eax = gpr4;
            // The positions 7, 9, 11, 14 and 20 end each instruction, so adding 14 moves eip to
            // the start of the JNS, the instruction that faulted, with the four before it already
            // committed.
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return x86ops-0;
        }

        // gpr20 is overwritten only after the jump helper has consumed it, so this flag work must
        // stay below the branch.
        gpr19 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(gpr20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(gpr12), gpr24);
        gpr23 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(gpr28);
        gpr27 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(gpr28, gpr24, gpr20);
        gpr11 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(gpr28);
        gpr15 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(gpr28, gpr24, gpr20);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // jump block exit at 20 bytes
        processor.setOverflowFlag(gpr15);
        processor.setSignFlag(gpr31);
        processor.setZeroFlag(gpr11);
        processor.setAuxiliaryCarryFlag(gpr27);
        processor.setParityFlag(gpr23);
        processor.setCarryFlag(gpr19);

        // gpr16 holds either the fall-through or the branch target chosen by the JNS, so eip is
        // set outright rather than incremented.
        processor.eip = gpr16;
        processor.ebp = gpr32;
        processor.ebx = gpr0;
        processor.eax = gpr4;
        return x86ops-0;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Returns a new 23-entry array on each call; its entries line up index for index with
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes=new int[23];
        ucodes[0]=0x0000000e;
        ucodes[1]=0x000000e5;
        ucodes[2]=0x001cd6aa;
        ucodes[3]=0x00000009;
        ucodes[4]=0x00000212;
        ucodes[5]=0x00000101;
        ucodes[6]=0x00000000;
        ucodes[7]=0x000000d0;
        ucodes[8]=0x0000009b;
        ucodes[9]=0x00000019;
        ucodes[10]=0x0000004d;
        ucodes[11]=0x0000000f;
        ucodes[12]=0x0000004e;
        ucodes[13]=0x000000f1;
        ucodes[14]=0x000000a8;
        ucodes[15]=0x00000014;
        ucodes[16]=0x00000010;
        ucodes[17]=0x00000101;
        ucodes[18]=0x000000a7;
        ucodes[19]=0x00000002;
        ucodes[20]=0x000000ff;
        ucodes[21]=0x000099ba;
        ucodes[22]=0x000001a6;
        return ucodes;
    }

    /**
     * Each entry is the byte offset within the 20-byte block at which the matching microcode's
     * instruction ends; the five distinct values 7, 9, 11, 14 and 20 agree with getX86Count and
     * getX86Length.
     */
    public int[] getPositions() {
        int[] positions=new int[23];
        positions[0]=0x00000007;
        positions[1]=0x00000007;
        positions[2]=0x00000007;
        positions[3]=0x00000007;
        positions[4]=0x00000007;
        positions[5]=0x00000007;
        positions[6]=0x00000007;
        positions[7]=0x00000009;
        positions[8]=0x00000009;
        positions[9]=0x0000000b;
        positions[10]=0x0000000b;
        positions[11]=0x0000000b;
        positions[12]=0x0000000b;
        positions[13]=0x0000000e;
        positions[14]=0x0000000e;
        positions[15]=0x0000000e;
        positions[16]=0x0000000e;
        positions[17]=0x0000000e;
        positions[18]=0x0000000e;
        positions[19]=0x00000014;
        positions[20]=0x00000014;
        positions[21]=0x00000014;
        positions[22]=0x00000014;
        return positions;
    }

    /**
     * Lists toString() and then one "index: value" line per microcode, with each value printed in
     * decimal.
     */
    public String getDisplayString() {
	StringBuilder s=new StringBuilder();
	s.append(toString()).append('\n');
        int[] ucodes=getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
            s.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return s.toString();
    }
}
