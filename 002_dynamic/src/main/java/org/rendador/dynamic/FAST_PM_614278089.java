/*
 * Runs a fixed sequence of nine protected-mode x86 instructions, 23 bytes long, as one compiled
 * block against a Processor. It loads EAX from DS:[EAX+16] and writes EDX to four consecutive
 * dwords at the new EAX. It then reloads EAX from [EAX+16], pops ECX, masks it with 3 and takes a
 * short jump on zero. Results stay in locals and reach the Processor only at the end, so each
 * catch commits just the instructions finished before the fault, moves EIP to the faulting one and
 * hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The methods must agree with each other: execute returns 9 and advances EIP by 23, matching
 * getX86Count and getX86Length, and every EIP increment used by a catch block appears among the
 * values of getPositions.
 */
public class FAST_PM_614278089 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, including after a handled fault, so the caller always sees the
     * block's full instruction count.
     */
    public int execute(Processor _cpu) {
        Segment ds, ss, cs, segment;
        int storedEax, edx, esp, address, value, popped;
        int andResult, newEcx, newEsp, finalEax, nextEip, jumpOffset, newEip;
        boolean zeroFlag, carryFlag, parityFlag, signFlag, overflowFlag;
        
        // DS is read once, so every store below goes through this same segment even though
        // LOAD_SEG_DS is called again before each store.
        ds = _cpu.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // First instruction, bytes 0 to 2: the address EAX+16 is loaded as a dword and becomes the
        // new EAX. This load sits outside any try, so if it throws, the block exits before any
        // Processor field is written and EIP still points at the block start.
        storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _cpu.eax), 16)));
        // Stores are based on the loaded value, not on _cpu.eax, which still holds the old EAX
        // until commit.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, storedEax);
        // EDX is read once and all four stores write this same value.
        edx = _cpu.edx;
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        }
        catch(ProcessorException _e) {
            // A fault here means only the first load completed, so only EAX is committed and EIP
            // moves 3 bytes to the faulting store, which the handler can restart.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
            _cpu.eax = storedEax;
            _cpu.eip += 3;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
        // Second store, at storedEax+4: with storedEax 0x1000 it writes 0x1004, and a fault sets
        // EIP to offset 5.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 4);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        }
        catch(ProcessorException _e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax), 4);
            _cpu.eax = storedEax;
            _cpu.eip += 5;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
        // Third store, at storedEax+8; the earlier two stores stay in memory even if this one
        // faults.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 8);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        }
        catch(ProcessorException _e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax), 8);
            _cpu.eax = storedEax;
            // The third store starts at byte 8, after the 3-byte store at offset 5.
            _cpu.eip += 8;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
        // Fourth store, at storedEax+12, the instruction at byte 11.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 12);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        }
        catch(ProcessorException _e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax), 12);
            _cpu.eax = storedEax;
            _cpu.eip += 11;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        ss = _cpu.ss;
        esp = _cpu.esp;
        try {
            // The pop at byte 17 reads the stack before the EAX reload at byte 14 is computed. It
            // only reads the value; the new ESP is computed later and written at commit.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch(ProcessorException _e) {
            // On a pop fault the reload at byte 14 has completed, so EAX is recomputed from
            // storedEax+16 and committed with EIP at 17, while ECX and ESP keep their old values.
            int loadedEax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(loadedEax, 16));
            loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.eax = loadedEax;
            _cpu.eip += 17;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        // Second EAX reload reads the dword at storedEax+16, using the address produced by the
        // first load.
        finalEax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
        finalEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(finalEax, 16));
        finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(finalEax);
        // Storing to ECX and loading it back passes the popped value through unchanged.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped));
        // AND with 3 keeps only the low two bits: popped 6 gives 2, popped 4 gives 0.
        andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(value, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3));
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andResult);
        // Computes the stack pointer after the pop from the same ss and esp as the read above; it
        // reaches _cpu.esp only at commit.
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        cs = _cpu.cs;
        // nextEip is EIP past all 23 bytes, and the immediate 21 is passed with it to the jump
        // helper as its operand.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_cpu.eip, 23);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // The zero flag decides the jump: popped 4 gives andResult 0, so the flag is set; popped 6
        // gives 2, so it is clear.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        try {
            // The jump is the only step left that can throw, so everything before it has already
            // run.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch(ProcessorException _e) {
            int loadedEax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), storedEax);
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(loadedEax, 16));
            loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            // On a jump fault the pop and the AND have completed, so ECX, ESP, EAX and every flag
            // are committed and EIP is set to byte 21.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andResult);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            // CF and OF take no operand because an x86 AND clears both whatever the result.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.setOverflowFlag(overflowFlag);
            _cpu.setSignFlag(signFlag);
            _cpu.setZeroFlag(zeroFlag);
            _cpu.setParityFlag(parityFlag);
            _cpu.setCarryFlag(carryFlag);
            _cpu.esp = faultEsp;
            _cpu.ecx = faultEcx;
            _cpu.eax = loadedEax;
            _cpu.eip += 21;
            _cpu.handleProtectedModeException(_e);
            return 9;
        }
        
        // The remaining flags come from andResult; ZF was already computed for the jump.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit happens only after every step that can fault, writing flags first and then EIP,
        // ESP, ECX and EAX, so the Processor never holds partial results of this path.
        _cpu.setOverflowFlag(overflowFlag);
        _cpu.setSignFlag(signFlag);
        _cpu.setZeroFlag(zeroFlag);
        _cpu.setParityFlag(parityFlag);
        _cpu.setCarryFlag(carryFlag);
        _cpu.eip = newEip;
        _cpu.esp = newEsp;
        _cpu.ecx = newEcx;
        _cpu.eax = finalEax;
        return 9;
    }

    /**
     * Byte length of the block, the same 23 used to compute nextEip.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Instruction count of the block, the same value execute returns.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Microcode list for the block, 53 entries, returned as a new array on each call.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,                                                              307,
            3,                                                               16,
            79,                                                              155,
            0,                                                               220,
            14,                                                              307,
            161,                                                             0,
            220,                                                             14,
            307,                                                             3,
            4,                                                               161,
            0,                                                               220,
            14,                                                              307,
            3,                                                               8,
            161,                                                             0,
            220,                                                             14,
            307,                                                             3,
            12,                                                              161,
            0,                                                               14,
            307,                                                             3,
            16,                                                              79,
            155,                                                             0,
            516,                                                             205,
            10,                                                              203,
            168,                                                             3,
            57,                                                              205,
            191,                                                             2,
            8,                                                               21,
            45
        };
    }

    /**
     * Has 53 entries, the same count as the microcode list. Values are non-decreasing byte offsets
     * from 3 to 23, and they include each EIP increment used by the catch blocks (3, 5, 8, 11, 17,
     * 21) as well as the full length, 23.
     */
    public int[] getPositions() {
        return new int[] {
            3,                                                               3,
            3,                                                               3,
            3,                                                               3,
            3,                                                               5,
            5,                                                               5,
            5,                                                               5,
            8,                                                               8,
            8,                                                               8,
            8,                                                               8,
            8,                                                               11,
            11,                                                              11,
            11,                                                              11,
            11,                                                              11,
            14,                                                              14,
            14,                                                              14,
            14,                                                              14,
            14,                                                              17,
            17,                                                              17,
            17,                                                              17,
            17,                                                              17,
            18,                                                              18,
            18,                                                              21,
            21,                                                              21,
            21,                                                              21,
            21,                                                              23,
            23,                                                              23,
            23
        };
    }
}
