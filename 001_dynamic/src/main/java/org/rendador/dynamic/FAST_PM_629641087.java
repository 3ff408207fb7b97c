/*
 * Runs a fixed sequence of 16 x86 instructions, 56 bytes long, in protected mode as one step on
 * the processor state. execute reads EAX and EDX and uses bits 13-15 of DX to pick a dword from a
 * table at a fixed DS offset. It adds that dword to EDX with all but its low 13 bits cleared, and
 * stores the byte at SS:[ESP+12] through CL to the resulting DS address. It then loads a word from
 * a second fixed DS offset, keeps only bit 7 of its low byte, and ends on a conditional jump
 * decided by that result. Each memory access and the jump sits in its own try, whose catch commits
 * the registers and flags reached before that step, points EIP at it and passes the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so every call to execute works only on the Processor passed in and on
 * the memory reached through its segments.
 */
public class FAST_PM_629641087 extends ProtectedModeTemplateBlock
{
    /**
     * Register values live in locals and are written back to cpu only in a catch or at the very
     * end, so a fault never leaves a half-updated set of registers or flags. Every path, normal or
     * faulting, returns the same count.
     */
    public int execute(Processor cpu)
    {
        // 16 is the number of x86 instructions in the block, the same value getX86Count reports.
        int x86Out = 16;
        Segment ds;
        // DS is read once and kept in ds, so the two later DS accesses use the same Segment object
        // as this one.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax;
        int edx;
        // EAX is cleared by XOR with itself, AX takes DX, and an arithmetic shift right by 13
        // leaves DX>>13 in the range 0 to 7, because the upper half is zero. ECX becomes four
        // times that, and the table address is ECX + 1890320. Example: EDX = 0x0000A123 gives
        // DX>>13 = 5, ECX = 20 and an address of 1890340.
        int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                0),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx = cpu.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))))))), 1890320);
        int memDword;
        try {
            // This load runs ahead of the three steps that mask EDX into EAX, which do not depend
            // on it. If the load faults, the catch finishes those steps first, so the state it
            // commits matches every instruction before the load having completed.
            memDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    tableAddr);
        }
        catch (ProcessorException pe) {
            // On a fault, commit the state reached so far and let the processor handle it
            int edxToEax;
            // EAX takes EDX, AH is ANDed with 31 to clear bits 13-15 of AX, and the AND with 65535
            // clears the upper half, giving EDX & 0x1FFF. Example: EDX = 0x0000A123 gives 0x0123.
            int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            // This rebuilds the ECX value from the original EAX and EDX, four times DX>>13. That
            // is what ECX holds before the faulting load would have replaced it with the table
            // dword.
            int tableIndex = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))))));
            // The last flag-setting step before the fault is the AND with 65535. CF and OF are
            // computed without operands, while PF, ZF and SF come from that AND's result. AF is
            // not set on this path, so the processor keeps its current value.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))))))), 1890320);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = tableIndex;
            cpu.eax = maskedEax;
            // 25 is the block offset where the instruction before the table load ends. EIP
            // therefore points at the load itself when the exception is handed over.
            cpu.eip += 25;
            cpu.handleProtectedModeException(pe);
            return x86Out;
        }
        int tableValue = memDword;
        Segment ssSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int stackAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp), 12);
        int stackByte;
        try {
            stackByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ssSeg,
                    stackAddr);
        }
        catch (ProcessorException pe) {
            int edxToEax;
            int addend0;
            int newEcx;
            int addend1;
            int sum;
            int newEax;
            // When the stack byte read faults, the addition before it has completed. ECX holds the
            // table dword, and EAX holds the masked EDX plus that dword. Example: 0x0123 +
            // 0x00001000 gives 0x00001123.
            int faultEax = newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableValue))));
            // The addition's flags come from its two operands and its sum: addend1 is the table
            // dword and addend0 is the masked EDX value. AF is included here, unlike on the first
            // fault path, because an addition has now run.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = newEcx;
            cpu.eax = faultEax;
            // 33 is where the table load ends and the addition begins. The addition precedes the
            // faulting stack read, which starts at 37.
            cpu.eip += 33;
            cpu.handleProtectedModeException(pe);
            return x86Out;
        }
        // byteValue is only the stack byte. It reaches memory through CL below, not directly.
        int byteValue = stackByte;
        Segment dsSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxToEax;
        int addend0;
        int newEcx;
        int addend1;
        int sum;
        int newEax;
        // The sum of the masked EDX and the table dword is both the new EAX and the DS offset of
        // the byte store. With the example values, the store goes to DS:0x1123.
        int destAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(edxToEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(edxToEax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableValue)))));
        int ecxWithCl;
        // Only the low byte of ECX is replaced, so ECX keeps the upper 24 bits of the table dword.
        // clValue reads that byte back as the value to store.
        int clValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(newEcx,
                byteValue));
        try {
            // A fault here happens after CL was loaded, so the catch commits ecxWithCl rather than
            // the plain table value. The memory at the destination is the only state this block
            // changes outside cpu.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg,
                    destAddr, clValue);
        }
        catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEax);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecxWithCl;
            cpu.eax = newEax;
            // 37 is where the stack byte read ends, so EIP points at the faulting byte store.
            cpu.eip += 37;
            cpu.handleProtectedModeException(pe);
            return x86Out;
        }
        Segment dsSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This address is a fixed offset with no register part, so it is the same on every run of
        // the block.
        int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889962);
        int memWord;
        try {
            memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSeg2,
                    wordAddr);
        }
        catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889962);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecxWithCl;
            cpu.eax = newEax;
            // 39 is where the byte store ends. The register state here is the same as on the
            // store's fault path, because the store changes only memory.
            cpu.eip += 39;
            cpu.handleProtectedModeException(pe);
            return x86Out;
        }
        int eaxWithAx;
        int eaxWithAh;
        int maskedAl;
        // AX takes the loaded word, AH is cleared by XOR with itself, and AL is ANDed with -128,
        // keeping only bit 7. The final AND with 65535 drops the upper half, so EAX ends as either
        // 0 or 0x80, whatever it held before. Example: a word of 0x12F3 gives 0x80, and 0x1273
        // gives 0.
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedAl = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax,
                memWord),
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAx))),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAh),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
        Segment cs = cpu.cs;
        // 56 is the block length, so nextEip is the address just past the final jump. The branch
        // offset is applied from there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                56);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        boolean zflag;
        // The zero flag of the final AND decides the branch. It is true only when bit 7 of the
        // loaded word's low byte was clear.
        boolean jumpZero = zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedAl);
        int targetEip;
        try {
            // The helper takes CS, the end-of-block EIP, the 8-bit offset 13 and the zero flag,
            // and its result becomes the new EIP. It can throw, so it sits in its own try.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, jumpZero);
        }
        catch (ProcessorException pe) {
            // All the arithmetic is done when the jump faults. The catch commits the final EAX and
            // flags and points EIP at the jump, which starts at offset 54.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedAl);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAl);
            // The masking steps after the addition do not give AF a new value here, so it is
            // recomputed from the addition's operands and sum.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAl);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecxWithCl;
            cpu.eax = faultEax;
            cpu.eip += 54;
            cpu.handleProtectedModeException(pe);
            return x86Out;
        }
        // The flags written back are those of the last AND on EAX. CF and OF take no operands, and
        // PF and SF are computed from the masked result.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedAl);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedAl);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP comes from the jump helper rather than a fixed increment, because it depends on the
        // zero flag.
        cpu.eip = targetEip;
        cpu.ecx = ecxWithCl;
        cpu.eax = finalEax;
        return x86Out;
    }

    /**
     * Byte length of the instruction sequence. It equals the last entry of getPositions and the
     * increment passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 56;
    }

    /**
     * Number of x86 instructions in the block. It matches the 16 distinct values in getPositions
     * and the value execute returns.
     */
    public int getX86Count()
    {
        return 16;
    }

    /**
     * Builds a new 85-entry array on every call, so changing the result does not affect later
     * calls. Entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[85];
        codes[0] = 152;
        codes[1] = 192;
        codes[2] = 41;
        codes[3] = 155;
        codes[4] = 191;
        codes[5] = 38;
        codes[6] = 12;
        codes[7] = 152;
        codes[8] = 26;
        codes[9] = 13;
        codes[10] = 360;
        codes[11] = 155;
        codes[12] = 646;
        codes[13] = 14;
        codes[14] = 229;
        codes[15] = 0;
        codes[16] = 327;
        codes[17] = 79;
        codes[18] = 205;
        codes[19] = 0;
        codes[20] = 220;
        codes[21] = 155;
        codes[22] = 46;
        codes[23] = 26;
        codes[24] = 31;
        codes[25] = 57;
        codes[26] = 60;
        codes[27] = 39;
        codes[28] = 152;
        codes[29] = 168;
        codes[30] = 65535;
        codes[31] = 57;
        codes[32] = 155;
        codes[33] = 191;
        codes[34] = 14;
        codes[35] = 308;
        codes[36] = 229;
        codes[37] = 1890320;
        codes[38] = 169;
        codes[39] = 205;
        codes[40] = 0;
        codes[41] = 152;
        codes[42] = 219;
        codes[43] = 20;
        codes[44] = 155;
        codes[45] = 202;
        codes[46] = 5;
        codes[47] = 311;
        codes[48] = 3;
        codes[49] = 12;
        codes[50] = 22;
        codes[51] = 94;
        codes[52] = 0;
        codes[53] = 137;
        codes[54] = 14;
        codes[55] = 307;
        codes[56] = 66;
        codes[57] = 0;
        codes[58] = 14;
        codes[59] = 229;
        codes[60] = 1889962;
        codes[61] = 9;
        codes[62] = 12;
        codes[63] = 0;
        codes[64] = 46;
        codes[65] = 68;
        codes[66] = 41;
        codes[67] = 60;
        codes[68] = 39;
        codes[69] = 34;
        codes[70] = 26;
        codes[71] = -128;
        codes[72] = 57;
        codes[73] = 24;
        codes[74] = 39;
        codes[75] = 152;
        codes[76] = 168;
        codes[77] = 65535;
        codes[78] = 57;
        codes[79] = 155;
        codes[80] = 191;
        codes[81] = 2;
        codes[82] = 8;
        codes[83] = 13;
        codes[84] = 23;

        return codes;
    }

    /**
     * Also 85 entries, and never decreasing, from 2 up to 56. Entries with the same value belong
     * to one instruction, and there are 16 distinct values. Each fault path in execute advances
     * EIP by the value that precedes the faulting access's group, for example 25 before the table
     * load's 31.
     */
    public int[] getPositions()
    {
        int[] codes = new int[85];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 2;
        codes[5] = 5;
        codes[6] = 5;
        codes[7] = 8;
        codes[8] = 8;
        codes[9] = 8;
        codes[10] = 8;
        codes[11] = 8;
        codes[12] = 8;
        codes[13] = 15;
        codes[14] = 15;
        codes[15] = 15;
        codes[16] = 15;
        codes[17] = 15;
        codes[18] = 15;
        codes[19] = 15;
        codes[20] = 17;
        codes[21] = 17;
        codes[22] = 20;
        codes[23] = 20;
        codes[24] = 20;
        codes[25] = 20;
        codes[26] = 20;
        codes[27] = 20;
        codes[28] = 25;
        codes[29] = 25;
        codes[30] = 25;
        codes[31] = 25;
        codes[32] = 25;
        codes[33] = 25;
        codes[34] = 31;
        codes[35] = 31;
        codes[36] = 31;
        codes[37] = 31;
        codes[38] = 31;
        codes[39] = 31;
        codes[40] = 31;
        codes[41] = 33;
        codes[42] = 33;
        codes[43] = 33;
        codes[44] = 33;
        codes[45] = 33;
        codes[46] = 37;
        codes[47] = 37;
        codes[48] = 37;
        codes[49] = 37;
        codes[50] = 37;
        codes[51] = 37;
        codes[52] = 37;
        codes[53] = 39;
        codes[54] = 39;
        codes[55] = 39;
        codes[56] = 39;
        codes[57] = 39;
        codes[58] = 45;
        codes[59] = 45;
        codes[60] = 45;
        codes[61] = 45;
        codes[62] = 45;
        codes[63] = 45;
        codes[64] = 47;
        codes[65] = 47;
        codes[66] = 47;
        codes[67] = 47;
        codes[68] = 47;
        codes[69] = 49;
        codes[70] = 49;
        codes[71] = 49;
        codes[72] = 49;
        codes[73] = 49;
        codes[74] = 49;
        codes[75] = 54;
        codes[76] = 54;
        codes[77] = 54;
        codes[78] = 54;
        codes[79] = 54;
        codes[80] = 54;
        codes[81] = 56;
        codes[82] = 56;
        codes[83] = 56;
        codes[84] = 56;

        return codes;
    }

    /**
     * Lists the block's toString text followed by one "index: code" line for each microcode. It
     * calls getMicrocodes, so the listing always matches what that method returns.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
