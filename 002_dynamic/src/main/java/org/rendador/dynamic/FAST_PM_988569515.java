/*
 * Runs one fixed 33-byte run of eight x86 instructions against a protected-mode Processor as a
 * single Java method, keeping guest registers in locals and writing them back at the end. execute
 * does two dword loads through DS, a word load indexed by the second result, arithmetic on EDI and
 * EAX, a compare and a conditional short jump, then stores the flags, EDI, EAX and the new eip.
 * Each access or jump that can throw ProcessorException has its own catch block. That block
 * commits only the registers and flags of the instructions before it, moves eip to the faulting
 * instruction and passes the exception to the processor. getX86Length, getX86Count, getMicrocodes
 * and getPositions report the size, instruction count and paired microcode and offset tables of
 * the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each execute call works only from the Processor passed in and leaves all
 * guest state on that object.
 */
public class FAST_PM_988569515 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public FAST_PM_988569515()
    {
        super();
    }

    /**
     * Runs the block once against cpu and returns 8 whether it finishes or stops on a fault. On
     * the normal path the six arithmetic flags, edi, eax and eip are written only after every
     * access has succeeded, so no later result reaches cpu early.
     */
    public int execute(Processor cpu)
    {
        // Same value as getX86Count; every fault path below also returns 8.
        int ticks = 8;

        {   // Begin basic block
            // Begin x86 Microcode
            Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // First instruction: the constant 0x0022019c with a zero base, read through the DS
            // segment loaded just above.
            int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000,0x0022019c);
            int reg0 = 0x00000000;
            try
            {
                // This dword becomes the new EDI; it stays in reg0 and reaches cpu only when the
                // block commits or a later fault needs it.
                reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
            }
            catch (ProcessorException e)
            {
                // A fault here means no instruction has completed, so no register or flag is
                // written and eip stays at the block start (advanced by 0) before the processor
                // handles the exception.
                addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000,0x0022019c);
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return 8;
            }

            Segment seg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x002201e8);
            int reg1 = 0x00000000;
            try
            {
                // Second instruction: the dword at DS:0x002201e8, which becomes the new EAX and
                // later indexes the word load.
                reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,addr1);
            }
            catch (ProcessorException e)
            {
                // The first instruction has completed, so its EDI result is committed. eip then
                // moves 6, the end of that instruction as getPositions lists it.
                reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
                addr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x002201e8);
                cpu.edi = reg0;
                cpu.eip += 6;
                cpu.handleProtectedModeException(e);
                return 8;
            }

            Segment seg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            int addr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x00215420);
            int reg2 = 0x00000000;
            int reg6 = 0x00000000;
            int reg7 = 0x00000000;
            int reg8 = 0x00000000;
            int reg9 = 0x00000000;
            // The word address combines the base 0x00215420 with the new EAX through the 2EAX
            // helper. EAX is not yet written to cpu.
            addr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(addr2,org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
            try
            {
                // A fault on this 16-bit load comes after three completed instructions. The ADD of
                // 0xfff to EDI sits at offsets 11 to 17 in guest order, before this load, even
                // though the normal path folds it into the later EDI update.
                reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2,addr2);
            }
            catch (ProcessorException e)
            {
                // Rebuilds the state left after the first three instructions: EAX from the second
                // load, EDI plus 0xfff, and all six flags of that 32-bit ADD. Each flag helper
                // gets the same sum and operands. The normal path never keeps these flags because
                // the compare overwrites them.
                int eax0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
                int edi0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)));
                boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0))));
                boolean flag1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)));
                boolean flag2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0))));
                boolean flag3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)));
                boolean flag4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)));
                boolean flag5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0))));
                addr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),0x00215420),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
                // Flags and registers are written before handleProtectedModeException, so the
                // processor sees them as they stood after the ADD.
                cpu.setOverflowFlag(flag5);
                cpu.setSignFlag(flag4);
                cpu.setZeroFlag(flag3);
                cpu.setAuxiliaryCarryFlag(flag2);
                cpu.setParityFlag(flag1);
                cpu.setCarryFlag(flag0);
                cpu.edi = edi0;
                cpu.eax = eax0;
                // 17 (0x11) is the third end offset in getPositions, which makes it the start of
                // the faulting word load.
                cpu.eip += 17;
                cpu.handleProtectedModeException(e);
                return 8;
            }

            // EAX becomes the loaded word widened by the 16-to-32 sign-extend helper and then
            // incremented. A word of 0xFFFE gives 0xFFFFFFFE and then 0xFFFFFFFF. reg1 now holds
            // the new EAX and feeds the compare.
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg2)))));
            // EDI becomes EDI plus 0xfff, shifted by the SAR helper with count 0x0c. For example,
            // 0x00001001 gives 0x00002000 and then 2. The intermediate sum is not kept, because
            // nothing after this line reads it.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000fff)))),org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0000000c)));

            Segment seg6 = cpu.cs;
            // The jump is measured from eip plus 0x21, the 33 bytes that getX86Length reports,
            // which is the address just past the block.
            int eip1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,0x00000021);
            // Displacement 2 for the short conditional jump.
            int imm0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000002);
            int eip0 = 0x00000000;
            // Compare operands: reg9 is the new EDI and reg8 the new EAX. reg6 is their difference
            // and reg7 comes from reg9 through the SUB helper. The difference only feeds the flags
            // and is never stored in a register.
            reg9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
            reg7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg9);
            reg6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg9,reg8);
            // Overflow and sign are computed before the jump because the JNL helper decides on
            // them. The other four flags wait until the jump has succeeded.
            boolean flag6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6,reg8,reg7);
            boolean flag7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg6);
            try
            {
                // The helper takes cs, the end-of-block address, the displacement and the two
                // flags and returns the new eip. Because it can throw, its result is not applied
                // to cpu until after the catch.
                eip0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg6,eip1,imm0,flag6,flag7);
            }
            catch (ProcessorException e)
            {
                // A fault on the jump means seven instructions have completed, so all six compare
                // flags and both new registers are committed.
                boolean flag8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7,reg8);
                boolean flag9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg6);
                boolean flag10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6,reg8,reg7);
                boolean flag11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg6);

                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(flag6);
                cpu.setSignFlag(flag7);
                cpu.setZeroFlag(flag11);
                cpu.setAuxiliaryCarryFlag(flag10);
                cpu.setParityFlag(flag9);
                cpu.setCarryFlag(flag8);
                cpu.edi = reg0;
                cpu.eax = reg1;
                // 31 (0x1f) is the seventh end offset in getPositions, so eip points at the jump
                // itself, not past the block.
                cpu.eip += 31;
                cpu.handleProtectedModeException(e);
                return 8;
            }

            // The remaining compare flags for the normal path are recomputed here because the
            // catch block's copies are out of scope.
            boolean flag8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7,reg8);
            boolean flag9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg6);
            boolean flag10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg6,reg8,reg7);
            boolean flag11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg6);

            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Commit order is flags, then eip from the jump helper, then EDI and EAX.
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag7);
            cpu.setZeroFlag(flag11);
            cpu.setAuxiliaryCarryFlag(flag10);
            cpu.setParityFlag(flag9);
            cpu.setCarryFlag(flag8);
            // Assigned rather than added, since eip0 already includes the 33-byte block length.
            cpu.eip = eip0;
            cpu.edi = reg0;
            cpu.eax = reg1;
            // End of x86 Block
        }   // End of basic block

        return ticks;
    }

    /**
     * Matches the 0x21 added to eip for the jump base and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 33;
    }

    

    /**
     * Equals both the number of distinct offsets in getPositions and the tick count that execute
     * returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    

    /**
     * Table of 44 microcode values, read together with getPositions index by index. A new array is
     * built on each call, so changes a caller makes do not carry into later calls.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[44];
        codes[0] = 0x0000000e;
        codes[1] = 0x000000e5;
        codes[2] = 0x0000019c;
        codes[3] = 0x000000a9;
        codes[4] = 0x000000ce;
        codes[5] = 0x00000000;
        codes[6] = 0x0000000e;
        codes[7] = 0x000000e5;
        codes[8] = 0x000001e8;
        codes[9] = 0x000000a9;
        codes[10] = 0x0000009b;
        codes[11] = 0x00000000;
        codes[12] = 0x000000d0;
        codes[13] = 0x000000a8;
        codes[14] = 0x00000fff;
        codes[15] = 0x00000014;
        codes[16] = 0x000000ce;
        codes[17] = 0x000000ca;
        codes[18] = 0x0000000e;
        codes[19] = 0x000000e5;
        codes[20] = 0x00005420;
        codes[21] = 0x0000013f;
        codes[22] = 0x00000009;
        codes[23] = 0x00000212;
        codes[24] = 0x0000009b;
        codes[25] = 0x00000000;
        codes[26] = 0x000000d0;
        codes[27] = 0x0000001a;
        codes[28] = 0x0000000c;
        codes[29] = 0x00000168;
        codes[30] = 0x000000ce;
        codes[31] = 0x00000286;
        codes[32] = 0x00000098;
        codes[33] = 0x00000036;
        codes[34] = 0x0000009b;
        codes[35] = 0x000000aa;
        codes[36] = 0x000000d0;
        codes[37] = 0x000000c0;
        codes[38] = 0x00000010;
        codes[39] = 0x000000a7;
        codes[40] = 0x00000002;
        codes[41] = 0x00000008;
        codes[42] = 0x00000002;
        codes[43] = 0x00000095;

        return codes;
    }

    /**
     * Gives, for each microcode index, the byte offset at which its instruction ends. The values
     * never decrease and run 6, 11, 17, 25, 28, 29, 31, 33: eight groups of 6, 6, 6, 8, 6, 4, 4
     * and 4 entries. The fault handlers in execute add these same offsets to eip.
     */
    public int[] getPositions()
    {
        // Same length as the getMicrocodes array, so the two pair up entry by entry.
        int[] positions = new int[44];
        positions[0] = 0x00000006;
        positions[1] = 0x00000006;
        positions[2] = 0x00000006;
        positions[3] = 0x00000006;
        positions[4] = 0x00000006;
        positions[5] = 0x00000006;
        positions[6] = 0x0000000b;
        positions[7] = 0x0000000b;
        positions[8] = 0x0000000b;
        positions[9] = 0x0000000b;
        positions[10] = 0x0000000b;
        positions[11] = 0x0000000b;
        positions[12] = 0x00000011;
        positions[13] = 0x00000011;
        positions[14] = 0x00000011;
        positions[15] = 0x00000011;
        positions[16] = 0x00000011;
        positions[17] = 0x00000011;
        positions[18] = 0x00000019;
        positions[19] = 0x00000019;
        positions[20] = 0x00000019;
        positions[21] = 0x00000019;
        positions[22] = 0x00000019;
        positions[23] = 0x00000019;
        positions[24] = 0x00000019;
        positions[25] = 0x00000019;
        positions[26] = 0x0000001c;
        positions[27] = 0x0000001c;
        positions[28] = 0x0000001c;
        positions[29] = 0x0000001c;
        positions[30] = 0x0000001c;
        positions[31] = 0x0000001c;
        positions[32] = 0x0000001d;
        positions[33] = 0x0000001d;
        positions[34] = 0x0000001d;
        positions[35] = 0x0000001d;
        positions[36] = 0x0000001f;
        positions[37] = 0x0000001f;
        positions[38] = 0x0000001f;
        positions[39] = 0x0000001f;
        positions[40] = 0x00000021;
        positions[41] = 0x00000021;
        positions[42] = 0x00000021;
        positions[43] = 0x00000021;

        return positions;
    }
}
