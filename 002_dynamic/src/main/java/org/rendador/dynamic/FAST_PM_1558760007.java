/*
 * Runs a fixed run of six x86 instructions in protected mode as one block, working on dwords at
 * DS-relative immediate addresses and ending in a jump. execute stores ECX to memory, loads a
 * dword into a working value, adds a second dword to it, writes the sum back, increments a third
 * dword in memory and then jumps, keeping every register and flag result in locals until the end.
 * Each memory step sits in its own try block. On a ProcessorException, the catch commits the
 * results of the instructions already finished, moves EIP to the start of the faulting instruction
 * and hands the exception to the processor. The length, count, microcode and position accessors
 * describe the same 39-byte, six-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call to execute starts only from the state of the Processor it is
 * given.
 */
public class FAST_PM_1558760007 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1558760007() {
    super();
    }

    /**
     * Returns 6, the same value as getX86Count, on every path, faulting or not. cpu.eip stays at
     * the block start until the final assignment, which is why each catch adds the byte offset of
     * the faulting instruction to it instead of setting it outright.
     */
    public int execute(Processor cpu) {
        int internalOffset, value;

        // Normalize DSEG
        internalOffset = 6;
        // DS is read once and passed through the load helper again before each memory access, so
        // each access works with its own segment value.
        Segment ds = cpu.ds;
        Segment ds_val = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr1;
        // First instruction: the dword at DS offset 1866344 is the target of the ECX store.
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866344);
        // bp starts as ECX and is later reused for the dword loaded by the second instruction.
        int bp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

        try {
            // A fault here comes before any instruction has finished, so nothing is committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds_val, addr1, bp);
        } catch (ProcessorException e) {
            // Reset all values to start of x86 instruction

            // reverse ADDR_ID and reset addr after memory transaction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866344);
            // Adding 0 keeps EIP at the first instruction's start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }

        // Normalize DSEG
        Segment ds_val2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr2;
        // Second instruction reads the dword at 1866348, four bytes past the first address.
        addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
        try {
            // The loaded value stays in the local bp and is not yet written to EBX.
            bp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_val2, addr2);
        } catch (ProcessorException e) {
            // Reset all values to start of x86 instruction

            // reverse ADDR_ID and reset addr after memory transaction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
            // 10 is where the first instruction ends in getPositions, so EIP points at the second
            // instruction. No register needs committing, because the first instruction only wrote
            // memory.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }

        // Normalize DSEG
        Segment ds_val3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr3;
        addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866352);
        int ebp;
        try {
            // Third instruction loads the second ADD operand from 1866352 into the local ebp,
            // which is not the CPU's EBP.
            ebp = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ds_val3, addr3);
        } catch (ProcessorException e) {
            // Reset all values to start of x86 instruction

            // reverse EBX
            int value2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(bp);

            // reverse ADDR_ID and reset addr after memory transaction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866352);
            // The second instruction has completed, so its loaded value is committed to EBX before
            // EIP moves to offset 16, where the third instruction starts.
            cpu.ebx = value2;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }

        // Normalize DSEG
        Segment ds_val4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr4;
        addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
        // The ADD input is bp passed through the EBX store and load helpers, the same value the
        // second instruction placed in EBX.
        int addReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(bp));

        // Call the ADD microinstruction
        int addReg1 = ebp;
        // ebxSum is the ADD result and becomes EBX in every later catch and at the end. Its flags
        // are not computed here but rebuilt from addReg0 and ebp only where they are committed.
        int ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, addReg1));
        // value is the sum read back through the EBX load helper, the register the fourth
        // instruction stores.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum);

        try {
            // Fourth instruction writes the sum back to 1866348, the address the second
            // instruction read.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds_val4, addr4, value);
        } catch (ProcessorException e) {

            // Reset all values to start of x86 instruction
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp), ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp), ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));

            // reverse ADDR_ID and reset addr after memory transaction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The sum is committed to EBX because the ADD that produced it has completed.
            cpu.ebx = ebxSum;
            // 22 is the end of the third instruction, so EIP lands on the faulting store.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }
        // Normalize DSEG
        Segment ds_val5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int addr5;
        addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866360);
        int inst;

        try {
            // Call the INC microinstruction on the loaded value
            inst = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds_val5, addr5));
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds_val5, addr5, inst);
        } catch (ProcessorException e) {

            // Reset all values to start of x86 instruction
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp), ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addReg0, ebp), ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebxSum;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }

        Segment cs_val = cpu.cs;

        // Jump to constant address
        int eip_reg0_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 39);
        int eip_reg0_immediate;
        // The immediate -456 is given to the jump helper together with CS and that base.
        eip_reg0_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-456);
        int eip_reg0_sel0 = eip_reg0_immediate;
        int eip_reg0;
        try {
            // The jump helper can throw ProcessorException, so the new EIP is not stored until
            // this call returns.
            eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs_val, eip_reg0_EIP_UPDATE_eip_x86length, eip_reg0_sel0);
        } catch (ProcessorException e) {

            // Reset all values to start of x86 instruction
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
            // The INC has finished here, so parity, auxiliary carry, zero, sign and overflow come
            // from its result. Carry is still the ADD's, because x86 INC leaves CF unchanged.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(inst);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(inst);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(inst);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(inst);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(inst);

            // reset addr after memory transaction
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebxSum;
            // 34 is the start of the sixth instruction, the jump itself.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return internalOffset;
        }

        // This is the same flag mix as in the jump's catch: carry from the ADD, the other five
        // flags from the INC result inst.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addReg0));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(inst);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(inst);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(inst);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(inst);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(inst);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is set outright from the jump helper, replacing the start address that the catches
        // add offsets to.
        cpu.eip = eip_reg0;
        cpu.ebx = ebxSum;
        return internalOffset;
    }
    public int getX86Length()
    {
        // Byte length of the six instructions; execute passes the same 39 to the EIP update before
        // the jump.
        return 39;
    }
    public int getX86Count()
    {
        // Instruction count; execute returns this same number on every path.
        return 6;
    }
    public int[] getMicrocodes()
    {
        // Microcode stream of the block, 39 entries, each paired by index with an entry of
        // getPositions.
        return new int[] {0xcb, 0xe, 0xe5, 0x7a68, 0xa1, 0x0, 0xe, 0xe5, 0x7a6c, 0xa9, 0xc8, 0x0, 0xc7, 0xe, 0xe5, 0x7a70, 0xd7, 0x14, 0xc8, 0xca, 0x0, 0xc7, 0xe, 0xe5, 0x7a6c, 0xa1, 0x0, 0xe, 0xe5, 0x7a78, 0xa9, 0x36, 0xa1, 0xaa, 0x0, 0x2, 0xff, 0xfffffe38, 0x1ae};
    }
    public int[] getPositions()
    {
        // Gives, for each microcode, the byte offset at which its x86 instruction ends. The six
        // distinct values 10, 16, 22, 28, 34 and 39 match the offsets execute uses: each catch
        // adds the end of the last finished instruction, and 39 feeds the final EIP update.
        return new int[] {0xa, 0xa, 0xa, 0xa, 0xa, 0xa, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x16, 0x16, 0x16, 0x16, 0x16, 0x16, 0x16, 0x16, 0x16, 0x1c, 0x1c, 0x1c, 0x1c, 0x1c, 0x1c, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x27, 0x27, 0x27, 0x27};
    }
}
