/*
 * Runs a fixed sequence of ten x86 instructions, 37 bytes long, against a Processor in protected
 * mode. execute reads segments, registers and memory operands into locals, computes the register
 * and flag results in locals, and writes them to cpu only at the end, so on the normal path cpu's
 * registers change only after every step has succeeded. Each memory access and the jump sits in
 * its own try; its catch rebuilds the state reached by the instructions before it, moves eip to
 * that instruction, and passes the exception to handleProtectedModeException. getMicrocodes,
 * getPositions, getX86Length and getX86Count describe the same block as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; the only state it touches is the Processor passed to execute and whatever
 * the static helper calls reach through the segments they are given.
 */
public class FAST_PM__788502762 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // value returned on every exit path, equal to getX86Count()
        int guardedInstructions = 10;
        // LOAD_SEG ds
        // ADDR ID immediate
        Segment ds = cpu.ds;
        Segment dss0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Target is the immediate 2033520 added to a zero base; the result feeds the dword load
        // and becomes EAX.
        int addr0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
        // LOAD0 MEM DWORD hef
        int reg0_3 = 0;
        // A throw here means the first instruction did not complete, so nothing but eip handling
        // is needed in the catch.
        try
        {
            reg0_3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dss0_1, addr0_2);
        }
        catch (ProcessorException e)
        {
            // Re-evaluates the same address expression as the try and discards the result.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033520);
            // Adds zero because the first instruction is the one that threw, so eip stays at the
            // start of the block.
            cpu.eip += 0;
            // Called before returning so the processor's exception handling sees eip at the
            // instruction that threw.
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        int eax_4 = reg0_3;
        // LOAD_SEG ds
        // ADDR ID immediate
        Segment dss0_5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033512);
        // LOAD0 MEM DWORD hef
        int reg0_7 = 0;
        try
        {
            reg0_7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dss0_5, addr0_6);
        }
        catch (ProcessorException e)
        {
            // The first load completed, so its value must reach cpu.eax even though the second one
            // threw.
            int eax_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_4);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033512);
            cpu.eax = eax_8;
            // 5 is the byte length of the first instruction and the first boundary in
            // getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        // Becomes the first SUB operand; its sign is not inspected here.
        int edx_9 = reg0_7;
        // LOAD_SEG ds
        // ADDR EAX + IB immediate
        Segment dss0_10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_4)), 16);
        // LOAD0 MEM WORD hef
        int reg0_12 = 0;
        try
        {
            reg0_12 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dss0_10, addr0_11);
        }
        catch (ProcessorException e)
        {
            // Both earlier loads completed, so both EAX and EDX are carried into the rebuilt
            // state.
            int eax_13 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_4);
            int edx_13 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_9);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_4)), 16);
            cpu.edx = edx_13;
            cpu.eax = eax_13;
            // 11 = 5 + 6, the first two instruction lengths.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        int word_14 = reg0_12;
        // LOAD_SEG ss
        // ADDR ESP + IB immediate
        Segment ss = cpu.ss;
        Segment dss0_15 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = cpu.esp;
        // Address is ESP plus 4; the value read there replaces EDX.
        int addr0_16 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        // LOAD0 MEM DWORD hef
        int reg0_17 = 0;
        // If this load throws, the SUB, the copy into EAX and the XOR that precede it in x86 order
        // have not run yet, so the catch computes them itself.
        try
        {
            reg0_17 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dss0_15, addr0_16);
        }
        catch (ProcessorException e)
        {
            int edx_18 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_9));
            // The sign-extended word becomes EAX and the second SUB operand.
            int eax_19 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word_14)));
            int edx_20 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_18, eax_19);
            int eax_21 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_20)));
            int edx_22 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_20);
            int ebp = cpu.ebp;
            int ebp_23 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
            int ebp_24 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_23);
            // Carry and overflow take no operands. Parity, zero and sign are derived from the XOR
            // result, while auxiliary carry is derived from the SUB operands and result.
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ebp_23);
            // Auxiliary carry needs the SUB result, its second operand and a value built from its
            // first operand, which is why all three are kept in locals.
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(edx_20, eax_19, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_18));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ebp_23);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ebp_23);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
            // Flags are written before the registers; the order among these setters follows the
            // code as shown.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_24;
            cpu.edx = edx_22;
            cpu.eax = eax_21;
            // 21 = 5 + 6 + 4 + 2 + 2 + 2, the lengths of the first six instructions.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        int edx_25 = reg0_17;
        // LOAD_SEG ss
        // ADDR ESP + IB immediate
        Segment dss0_26 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address is ESP plus 8; it receives the XOR result.
        int addr0_27 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
        // XOR reg0 reg1 on EBP, stored back to EBP
        int ebp = cpu.ebp;
        int ebp_28 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        int ebp_29 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_28);
        // The value written to memory is the XOR result passed through the EBP store and load
        // helpers.
        int reg0_30 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_29);
        // STORE0 MEM DWORD hef
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dss0_26, addr0_27, reg0_30);
        }
        catch (ProcessorException e)
        {
            // The SUB has not run in the main path yet, so the catch recomputes it from edx_9 and
            // the sign-extended word.
            int edx_31 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_9));
            int eax_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word_14)));
            int edx_33 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_31, eax_32);
            int eax_34 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_33)));
            int edx_35 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_25);
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(edx_33, eax_32, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_31));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ebp_29 was computed before the store, so it is reused directly.
            cpu.ebp = ebp_29;
            cpu.edx = edx_35;
            cpu.eax = eax_34;
            // 25 = 21 + 4, adding the stack load.
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        // LOAD_SEG ds
        // ADDR EDX + ID immediate
        Segment dss0_36 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_37;
        // The stack value passes through the EDX store helper once. The same result is the address
        // base, added to immediate 2032736, and the final cpu.edx, so both uses agree.
        int addr0_38 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_37 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_25)), 2032736);
        // SUB reg0 reg1 on EDX and the sign-extended word, result copied to EAX
        int edx_39 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_9));
        int eax_40 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word_14)));
        int edx_41 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_39, eax_40);
        // The SUB result is copied into EAX. EDX keeps the stack value, and edx_41 survives only
        // as a flag input.
        int eax_42 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_41)));
        // The EAX result is the value stored at EDX plus 2032736.
        int reg0_43 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_42);
        // STORE0 MEM DWORD hef
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dss0_36, addr0_38, reg0_43);
        }
        catch (ProcessorException e)
        {
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(edx_41, eax_40, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_39));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx_37), 2032736);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_29;
            cpu.edx = edx_37;
            cpu.eax = eax_42;
            // 29 = 25 + 4, adding the stack store.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        // LOAD_SEG cs
        // RELATIVE eip
        Segment dss0_44 = cpu.cs;
        // Base for the relative jump is the block start plus 37, the end of the last instruction,
        // which is the value getX86Length returns.
        int eip_45 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 37);
        // The byte immediate 43 is passed as the operand to the JUMP O8 helper.
        int reg0_46 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);
        // JUMP O8
        int eip_47 = 0;
        try
        {
            // The helper receives cs and may throw ProcessorException; its result is the absolute
            // new eip.
            eip_47 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(dss0_44, eip_45, reg0_46);
        }
        catch (ProcessorException e)
        {
            // The jump itself did not complete, so every earlier result is committed and eip
            // points at the jump.
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(edx_41, eax_40, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_39));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_29;
            cpu.edx = edx_37;
            cpu.eax = eax_42;
            // 35 = 29 + 6, adding the six-byte store to EDX plus 2032736; 35 is also the last
            // boundary before 37 in getPositions.
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return guardedInstructions;
        }
        // Normal exit: these are the same flag inputs the earlier catch blocks use, committed once
        // here.
        boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
        boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(edx_41, eax_40, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_39));
        boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
        boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ebp_28);
        boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Assigned, not added, because eip_47 already holds the full jump target derived from
        // cpu.eip.
        cpu.eip = eip_47;
        // These are the first register writes on the normal path.
        cpu.ebp = ebp_29;
        cpu.edx = edx_37;
        cpu.eax = eax_42;
        // The same count as getX86Count.
        return guardedInstructions;
    }

    /**
     * Total byte length of the block's instructions.
     */
    public int getX86Length()
    {
        return  37;
    }

    /**
     * Number of x86 instructions in the block.
     */
    public int getX86Count()
    {
        // Equals the number of distinct values in getPositions and the guardedInstructions that
        // execute returns.
        return  10;
    }

    /**
     * A new array is built on each call, so a caller can change the returned copy without
     * affecting later calls.
     */
    public int[] getMicrocodes()
    {
        // 57 entries, parallel by index to getPositions. The groups have sizes 6, 6, 8, 5, 5, 2,
        // 7, 7, 7 and 4, one group for each instruction.
        return new int[] 
        {
            14,
            229,
            1904,
            169,
            155,
            0,
            14,
            229,
            1896,
            169,
            209,
            0,
            14,
            307,
            3,
            16,
            9,
            530,
            155,
            0,
            220,
            192,
            16,
            209,
            167,
            241,
            271,
            41,
            257,
            191,
            220,
            155,
            5,
            311,
            3,
            4,
            169,
            209,
            0,
            241,
            5,
            311,
            3,
            8,
            161,
            0,
            152,
            14,
            309,
            229,
            1120,
            161,
            0,
            2,
            8,
            43,
            70
	};
    }

    /**
     * Has the same length as getMicrocodes, and entries at the same index belong together.
     */
    public int[] getPositions()
    {
        // Non-decreasing values whose distinct entries are 5, 11, 15, 17, 19, 21, 25, 29, 35 and
        // 37. Differences give instruction lengths, for example 11 - 5 = 6 for the second
        // instruction. The values before 37 equal the eip advances in execute's catches, except
        // for 15, 17 and 19. Those three boundaries start instructions with no try and no catch.
        return new int[] 
        {
            5,
            5,
            5,
            5,
            5,
            5,
            11,
            11,
            11,
            11,
            11,
            11,
            15,
            15,
            15,
            15,
            15,
            15,
            15,
            15,
            17,
            17,
            17,
            17,
            17,
            19,
            19,
            19,
            19,
            19,
            21,
            21,
            25,
            25,
            25,
            25,
            25,
            25,
            25,
            29,
            29,
            29,
            29,
            29,
            29,
            29,
            35,
            35,
            35,
            35,
            35,
            35,
            35,
            37,
            37,
            37,
            37
	};
    }
}
