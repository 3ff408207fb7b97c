/*
 * Runs a fixed block of seven x86 instructions in protected mode, in this order: load a dword from
 * DS at a fixed address, load a second dword through an address built from that value and EBX, add
 * ECX into EAX, pop ESI, ECX and EBX, then return through the stack. Register and flag results are
 * kept in locals and written to cpu only when the block completes or a later access faults. Each
 * memory access sits in its own try block whose handler commits the instructions finished before
 * it, advances eip by their byte length and hands the exception to handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block: 14 bytes, 7
 * instructions, and 28 microcode entries, each tagged with the byte offset at which its
 * instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1492333597
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns cycles_requested, 7, on every path, both when the block finishes and when a fault
     * ends it early; this equals getX86Count.
     */
    public int execute(final Processor cpu)
    {
        int cycles_requested = 7;
        Segment ds;
        Segment tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The effective address for the first load uses the fixed displacement 2056424 with a zero
        // base.
        int immediateAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056424);
        int loadedPointer;
        try {
            // This is the first access that can throw ProcessorException; nothing has been
            // computed yet that would need committing.
            loadedPointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, immediateAddress);
        } catch (ProcessorException e) {
            // on a fault, commit the already completed instructions and advance eip to the faulting one
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056424);
            // Adding 0 leaves eip at the start of the block, since the faulting instruction is the
            // first one and none before it completed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        // pointer is the value EAX would hold after the first instruction; cpu.eax is not written
        // yet, so later steps read this local instead.
        int pointer = loadedPointer;
        Segment tempSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The indexed address is built from pointer, not cpu.eax, because EAX is only committed at
        // the end. MEM_RESET clears the address accumulator before EAX and then EBX are added in.
        int indexedAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer)), cpu.ebx);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment1, indexedAddress);
        } catch (ProcessorException e) {
            // Only the first instruction has completed here, so EAX is committed with pointer and
            // no flags are touched.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer)), cpu.ebx);
            cpu.eax = eaxValue;
            // 5 is the byte length of the first instruction, matching positions[0..5] = 5, so eip
            // ends on the faulting second instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        // tableValue is the second loaded dword. The add that follows is done separately in each
        // later handler and on the success path, because the add cannot fault and only needs
        // committing.
        int tableValue = loadedValue;
        Segment ss;
        // SS and ESP are captured once. Each later pop takes its stack pointer from the previous
        // local, so cpu.esp stays unchanged until a commit.
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int poppedEsiValue;
        try {
            // Popping ESI is the first stack access. By this point the two loads and the add are
            // complete, so this handler must commit EAX and the add's flags.
            poppedEsiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, stackPointer);
        } catch (ProcessorException e) {
            int sumOperand0;
            int sumOperand1;
            int sum;
            // sum is tableValue plus the current ECX, and it is the value committed to EAX. ECX is
            // read from cpu because the later pop into ECX has not been committed.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)), sumOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int sumOperand2;
            // The carry, auxiliary and overflow helpers take sum together with operand1 and
            // operand2, where operand2 is derived from operand0; the parity, zero and sign flags
            // depend on sum alone.
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(sumOperand1, sumOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand0));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.eax = eaxValue;
            // 10 = 5 + 3 + 2, the end offset of the add instruction (positions[12..16] = 10), so
            // eip points at the pop of ESI.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        int esiValue = poppedEsiValue;
        int espAfterEsi;
        // The stack pointer after the first pop is derived from the original esp. The next pop
        // reads from this value, which is also the ESP committed if that pop faults.
        int stackPointer1 = espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEcxValue;
        try {
            // If the pop into ECX faults, the pop into ESI has already completed, so ESI and the
            // ESP after one pop are committed along with EAX and flags.
            poppedEcxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stackPointer1);
        } catch (ProcessorException e) {
            int sumOperand0;
            int sumOperand1;
            int sum;
            // ECX is still read from cpu here, because the pop into ECX is the one that faulted.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)), sumOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int sumOperand2;
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(sumOperand1, sumOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand0));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.esi = esiStored;
            cpu.esp = espAfterEsi;
            cpu.eax = eaxValue;
            // 11 is the end offset of the pop of ESI (positions[17..19] = 11).
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        int ecxValue = poppedEcxValue;
        int espAfterEcx;
        // Each pop's resulting ESP is chained from the previous local value: espAfterEsi, then
        // espAfterEcx, then espAfterEbx.
        int stackPointer2 = espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEbxValue;
        try {
            // If the pop into EBX faults, ECX now holds the popped value, so it is committed along
            // with ESI, ESP, EAX and the flags.
            poppedEbxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, stackPointer2);
        } catch (ProcessorException e) {
            int sumOperand0;
            int sumOperand1;
            int sum;
            // The add still uses cpu.ecx, the value from before the pop, because in instruction
            // order the add runs before ECX is popped.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)), sumOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int sumOperand2;
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(sumOperand1, sumOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand0));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.esi = esiStored;
            cpu.esp = espAfterEcx;
            cpu.ecx = ecxStored;
            cpu.eax = eaxValue;
            // 12 is the end offset of the pop of ECX (positions[20..22] = 12).
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        int ebxValue = poppedEbxValue;
        int espAfterEbx;
        int stackPointer3 = espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int poppedReturnAddress;
        try {
            // The return pops the new eip from the stack. If it faults, all three register pops
            // are committed, and eip advances 13 bytes to the return instruction
            // (positions[23..25] = 13).
            poppedReturnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, stackPointer3);
        } catch (ProcessorException e) {
            int sumOperand0;
            int sumOperand1;
            int sum;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)), sumOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int sumOperand2;
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(sumOperand1, sumOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand0));
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.esi = esiStored;
            cpu.esp = espAfterEbx;
            cpu.ebx = ebxStored;
            cpu.ecx = ecxStored;
            cpu.eax = eaxValue;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return cycles_requested;
        }
        // returnAddress becomes eip on success instead of eip advancing by getX86Length, because
        // the return transfers control away from the block.
        int returnAddress = poppedReturnAddress;
        int sumOperand0;
        int sumOperand1;
        int sum;
        // On the success path the add is computed the same way as in the handlers, from tableValue
        // and the ECX value before the pop.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)), sumOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
        int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // The ESP after the return is derived from espAfterEbx, the stack pointer after all three
        // pops, and it is the ESP committed to cpu.
        int espAfterReturn = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int sumOperand2;
        boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(sumOperand1, sumOperand2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumOperand0));
        boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
        boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, sumOperand1, sumOperand2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(s);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);
        cpu.setCarryFlag(c);
        // All results are written together here, so cpu reflects either the whole block or the
        // committed prefix from one handler, never a mix.
        cpu.eip = returnAddress;
        cpu.esi = esiStored;
        cpu.esp = espAfterReturn;
        cpu.ebx = ebxStored;
        cpu.ecx = ecxStored;
        cpu.eax = eaxValue;
        return cycles_requested;
    }
    /**
     * 14 bytes in total, the end offset of the last instruction (positions[26..27] = 14): 5 + 3 +
     * 2 + 1 + 1 + 1 + 1.
     */
    public int getX86Length()
    {
        return 14;
    }
    /**
     * Seven instructions, matching the seven distinct values in getPositions and the cycles
     * returned by execute.
     */
    public int getX86Count()
    {
        return 7;
    }
    /**
     * Returns 28 entries, one per index of getPositions; entry i belongs to the instruction whose
     * end offset is positions[i].
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[28];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 24808;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 330;
        microcodes[9] = 169;
        microcodes[10] = 155;
        microcodes[11] = 0;
        microcodes[12] = 152;
        microcodes[13] = 219;
        microcodes[14] = 20;
        microcodes[15] = 155;
        microcodes[16] = 202;
        microcodes[17] = 516;
        microcodes[18] = 207;
        microcodes[19] = 10;
        microcodes[20] = 516;
        microcodes[21] = 205;
        microcodes[22] = 10;
        microcodes[23] = 516;
        microcodes[24] = 200;
        microcodes[25] = 10;
        microcodes[26] = 2;
        microcodes[27] = 475;
        return microcodes;
    }
    /**
     * Entries are grouped by instruction: six at 5, six at 8, five at 10, three each at 11, 12 and
     * 13, and two at 14. The fault handlers in execute advance eip by these same offsets.
     */
    public int[] getPositions()
    {
        int[] positions = new int[28];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 14;
        positions[27] = 14;
        return positions;
    }
}
