/*
 * Runs a fixed sequence of protected-mode x86 instructions as one straight-line Java method
 * against a Processor. The sequence is two stack pushes, three data-segment loads mixed with XOR,
 * IMUL and ADD work on EAX, ECX and ESI, then two pops and a return. Register values live in
 * locals built from snapshots taken at entry, and only writes to the Processor's fields change its
 * state. A fault in any stack or memory access therefore leaves the Processor as its catch block
 * sets it. The getters describe the same block through its length, its count, a microcode array
 * and a parallel array of positions.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every helper called here comes in through the static import of ProtectedModeUCodeStaticMethods,
 * so none of the arithmetic or flag logic lives in this class.
 */
public class FAST_PM_1606930685 extends ProtectedModeTemplateBlock {
// Each catch block commits the state of the instructions completed before the faulting one.
public int execute (Processor cpu) {
// Both the fault paths and the normal path return 21, which matches the 0x15 that getX86Count
// reports.
final int exitIndex = 21;
// The SS segment is read once and shared by both pushes, both pops and the RET, so all stack
// accesses use the same segment object.
Segment SEG = cpu.ss;

int ecx = cpu.ecx;
// lastD0 carries the value to push; it is reused for ESI below once the first push has succeeded.
int lastD0 = reg0_nef_LOAD0_ECX_ecx (ecx);
int esp = cpu.esp;
try
{
// This is the first fallible access. It runs against the entry ESP, and no local state exists yet
// that would need committing.
memorywrite_hef_PUSH_O32_A32_ss_reg0_esp (SEG, lastD0, esp);
}
catch (ProcessorException e)
{
// Nothing has completed when the first push faults, so EIP moves by zero bytes and no register or
// flag is written.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return exitIndex;
}


int esi = cpu.esi;
lastD0 = reg0_nef_LOAD0_ESI_esi (esi);

// pop1 is the ESP value after the first push, and the second push writes relative to it rather
// than to the entry ESP.
int pop1 = esp_nef_PUSH_O32_A32_ss_esp (SEG, esp);

try
{
	memorywrite_hef_PUSH_O32_A32_ss_reg0_esp (SEG, lastD0, pop1);	
}
catch (ProcessorException e1)
{
	// Only the first push has finished, so ESP is its sole effect. The advance of 1 is the first
	// value in getPositions, where that push ends.
	cpu.esp = pop1;
	cpu.eip += 1;
	cpu.handleProtectedModeException(e1);
	return exitIndex;
}


Segment ds = cpu.ds;
// The DS segment is reread for each of the three loads below rather than kept from this call.
Segment MEM_SEG = seg0_nef_LOAD_SEG_DS_ds (ds);
// The first load forms its address from a zero base plus the immediate; the later loads start from
// addr0_nef_MEM_RESET instead.
int address = addr0_nef_ADDR_ID_addr0_immediate (0, 2678940);

int axValue;
try {
    axValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0 (MEM_SEG, address);
}
catch (ProcessorException e1)
{
    // EAX is rebuilt here as the XOR of its entry snapshot with itself.
    int eax = cpu.eax;
    int newEax = eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax)));
    // ECX is XORed with itself, and then CL is replaced with AL taken from the entry snapshot of
    // EAX.
    int newEcx = ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax));
    // ESP after both pushes is rebuilt from pop1 with one more push step.
    int newEsp = esp_nef_PUSH_O32_A32_ss_esp (SEG, pop1);
    // CF and OF come from argument-free bitwise helpers, while PF, ZF and SF are computed from the
    // rebuilt EAX XOR.
    boolean cf  = cflag_nef_BITWISE_FLAGS_O32
                    ();
    boolean pf  = pflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean zf  = zflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean sf  = sflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean of  = oflag_nef_BITWISE_FLAGS_O32
                    ();
    addr0_nef_ADDR_ID_addr0_immediate (0, 2678940);
    // Flags are written before the registers, and EIP is advanced only just before the exception
    // is handed over.
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esp = newEsp;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    // 8 is the getPositions value of the last instruction finished before this load. Every other
    // advance follows the same rule, for example 17, 29, 49, 50 and 51 below.
    cpu.eip += 8;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

MEM_SEG = seg0_nef_LOAD_SEG_DS_ds (ds);
address = addr0_nef_ADDR_ID_addr0_immediate (addr0_nef_MEM_RESET (), 2678716);

int ecxValue;
try {
    ecxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 (MEM_SEG, address);
}
catch (ProcessorException e1)
{
    int eax = cpu.eax;
    // EAX becomes IMUL of two operands. The first is the XORed EAX with AX set to axValue. The
    // second is ECX rebuilt as in the previous catch, which is why both of those chains are nested
    // inside this one.
    int newEax = eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
            reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax)))));
    int newEcx = ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax));
    int newEsp = esp_nef_PUSH_O32_A32_ss_esp (SEG, pop1);
    // CF and OF are taken from the IMUL operands, while PF, ZF and SF still come from the EAX XOR.
    // So the IMUL step leaves those three as the XOR set them.
    boolean cf  = cflag_nef_IMUL_O32_reg0_reg1
                    (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
                     reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
                      reg1_nef_LOAD1_ECX_ecx (ecx))),
                      reg0_nef_LOAD0_AL_eax (eax))));
    boolean pf  = pflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean zf  = zflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean sf  = sflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax)));
    boolean of  = oflag_nef_IMUL_O32_reg0_reg1
                    (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
                     reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
                      reg1_nef_LOAD1_ECX_ecx (ecx))),
                      reg0_nef_LOAD0_AL_eax (eax))));
    addr0_nef_ADDR_ID_addr0_immediate (addr0_nef_MEM_RESET (), 2678716);
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esp = newEsp;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    // EIP advances by 17, the position after the first load and the work that follows it.
    cpu.eip += 17;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

MEM_SEG = seg0_nef_LOAD_SEG_DS_ds (ds);
// The third load again resets the address before adding its own immediate.
address = addr0_nef_ADDR_ID_addr0_immediate (addr0_nef_MEM_RESET (), 2678946);

int siValue;
try {
    siValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0 (MEM_SEG, address);
}
catch (ProcessorException e1)
{
    int eax = cpu.eax;
    // ecxLoaded is assigned inside the expression below, so the flag calls further down reuse
    // ECX-from-ecxValue without reloading.
    int ecxLoaded;
    // EAX is the IMUL result from the previous catch plus ECX as loaded from memory.
    int newEax = eax_nef_STORE0_EAX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
            reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax)))))),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded = ecx_nef_STORE0_ECX_reg0 (ecxValue))));
    // After the add, ECX is XORed with itself, and that XOR result feeds PF, ZF and SF below.
    int newEcx = ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded)));
    int newEsp = esp_nef_PUSH_O32_A32_ss_esp (SEG, pop1);
    // ESI is cleared here by the same self-XOR pattern, as rebuilt for this catch.
    int newEsi = esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi)));
    boolean cf  = cflag_nef_BITWISE_FLAGS_O32
                    ();
    boolean pf  = pflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
                      reg1_nef_LOAD1_ECX_ecx (ecxLoaded)));
    // AF is computed from the ADD's result and both of its operands, unlike the other flags in
    // this catch.
    boolean aflag  = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
                      reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
                      reg1_nef_LOAD1_ECX_ecx (ecx))),
                      reg0_nef_LOAD0_AL_eax (eax)))))),
                      reg1_nef_LOAD1_ECX_ecx (ecxLoaded)),
                     reg1_nef_LOAD1_ECX_ecx (ecxLoaded),
                     reg2_nef_ADD_reg0 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
                      reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
                      reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
                      reg1_nef_LOAD1_ECX_ecx (ecx))),
                      reg0_nef_LOAD0_AL_eax (eax))))))));
    boolean zf  = zflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
                      reg1_nef_LOAD1_ECX_ecx (ecxLoaded)));
    boolean sf  = sflag_nef_BITWISE_FLAGS_O32_reg0
                    (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
                      reg1_nef_LOAD1_ECX_ecx (ecxLoaded)));
    boolean of  = oflag_nef_BITWISE_FLAGS_O32
                    ();
    addr0_nef_ADDR_ID_addr0_immediate (addr0_nef_MEM_RESET (), 2678946);
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setAuxiliaryCarryFlag (aflag);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esi = newEsi;
    cpu.esp = newEsp;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    // EIP advances by 29, matching the getPositions group just before the SI load.
    cpu.eip += 29;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

// This is ESP after both pushes, recomputed from pop1. Both pops start from here, and it is the
// ESP committed if the first pop faults.
int pushEsp2 = esp_nef_PUSH_O32_A32_ss_esp (SEG, pop1);

int popEsi;
try {
    // The first pop reads the slot the second push wrote, so it recovers the value pushed from
    // ESI.
    popEsi = reg0_hef_POP_O32_A32_ss_esp (SEG, pushEsp2);
}
catch (ProcessorException e1)
{
    int eax = cpu.eax;
    int ecxLoaded;
    int eaxSum;
    int loadedEax;
    int loadedEcx;
    int sum;
    // The nested assignments capture intermediates so the flag calls below reuse them instead of
    // rebuilding the chains. eaxSum is IMUL plus loaded ECX. loadedEax is that value XORed with
    // itself with AL replaced by BL. loadedEcx is the second ADD operand. sum is the final EAX.
    int newEax = eax_nef_STORE0_EAX_reg0 (sum = reg0_nef_ADD_reg0_reg1 (loadedEax = reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AL_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eaxSum = eax_nef_STORE0_EAX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
            reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax)))))),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded = ecx_nef_STORE0_ECX_reg0 (ecxValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))),
            reg0_nef_LOAD0_BL_ebx (cpu.ebx))),
            loadedEcx = reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
            reg0_nef_LOAD0_DL_edx (cpu.edx))),
            reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))))));
    int newEcx = ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
            reg0_nef_LOAD0_DL_edx (cpu.edx))),
            reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum)));
    // ESI is XORed with itself and then SI is overwritten with the word loaded by the third load.
    int newEsi = esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue);
    int addend;
    // The addend derived from loadedEax, along with loadedEcx and sum, is the single source for
    // all six ADD flags committed below.
    boolean cf  = cflag_nef_ADD_O32_FLAGS_reg1_reg2
                    (loadedEcx,
                     addend = reg2_nef_ADD_reg0 (loadedEax));
    boolean pf = pflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean aflag  = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    boolean zf  = zflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean sf  = sflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean of  = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    addr0_nef_MEM_RESET ();
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setAuxiliaryCarryFlag (aflag);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esi = newEsi;
    // The pop did not complete, so ESP stays at its value after both pushes.
    cpu.esp = pushEsp2;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    // An advance of 49 leaves EIP on the faulting pop, the instruction whose position group ends
    // at 50.
    cpu.eip += 49;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

// popEsp is ESP after the first pop, taken from the reg1 pop helper and stored through STORE1_ESP.
int popEsp = esp_nef_STORE1_ESP_reg1 (reg1_nef_POP_O32_A32_ss_esp (SEG, pushEsp2));
int popEcx;
try {
    // The second pop reads the slot the first push wrote, which holds the entry ECX value.
    popEcx = reg0_hef_POP_O32_A32_ss_esp (SEG, popEsp);
}
catch (ProcessorException e1)
{
    int eax = cpu.eax;
    int ecxLoaded;
    int eaxSum;
    int loadedEax;
    int loadedEcx;
    int sum;
    int newEax = eax_nef_STORE0_EAX_reg0 (sum = reg0_nef_ADD_reg0_reg1 (loadedEax = reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AL_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eaxSum = eax_nef_STORE0_EAX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
            reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax)))))),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded = ecx_nef_STORE0_ECX_reg0 (ecxValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))),
            reg0_nef_LOAD0_BL_ebx (cpu.ebx))),
            loadedEcx = reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
            reg0_nef_LOAD0_DL_edx (cpu.edx))),
            reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))))));
    int newEcx = ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
            reg0_nef_LOAD0_DL_edx (cpu.edx))),
            reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum)));
    // The first pop has completed, so ESI is now the popped value rather than the rebuilt
    // arithmetic result.
    int newEsi = esi_nef_STORE0_ESI_reg0 (popEsi);
    int addend;
    boolean cf  = cflag_nef_ADD_O32_FLAGS_reg1_reg2
                    (loadedEcx,
                     addend = reg2_nef_ADD_reg0 (loadedEax));
    boolean pf = pflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean aflag  = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    boolean zf  = zflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean sf  = sflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean of  = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    addr0_nef_MEM_RESET ();
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setAuxiliaryCarryFlag (aflag);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esi = newEsi;
    // ESP reflects exactly one completed pop.
    cpu.esp = popEsp;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    cpu.eip += 50;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

// popEsp2 is ESP after both pops, and the RET reads its return address from there.
int popEsp2 = esp_nef_STORE1_ESP_reg1 (reg1_nef_POP_O32_A32_ss_esp (SEG, popEsp));
int retEip;
try {
    // RET is the last fallible access, and its result becomes the new EIP only on success.
    retEip = eip_hef_RET_O32_A32_ss_esp (SEG, popEsp2);
}
catch (ProcessorException e1)
{
    int eax = cpu.eax;
    int ecxLoaded;
    int eaxSum;
    int loadedEax;
    int loadedEcx;
    int sum;
    int newEax = eax_nef_STORE0_EAX_reg0 (sum = reg0_nef_ADD_reg0_reg1 (loadedEax = reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AL_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eaxSum = eax_nef_STORE0_EAX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
            reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
            reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
            reg1_nef_LOAD1_ECX_ecx (ecx))),
            reg0_nef_LOAD0_AL_eax (eax)))))),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded = ecx_nef_STORE0_ECX_reg0 (ecxValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))),
            reg0_nef_LOAD0_BL_ebx (cpu.ebx))),
            loadedEcx = reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
            reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
            reg0_nef_LOAD0_DL_edx (cpu.edx))),
            reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
            reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
            reg1_nef_LOAD1_EAX_eax (eaxSum))))));
    // Both pops have completed, so ECX and ESI come from the stack. EAX keeps the sum that was
    // computed through the intermediate ECX and ESI values.
    int newEcx = ecx_nef_STORE0_ECX_reg0 (popEcx);
    int newEsi = esi_nef_STORE0_ESI_reg0 (popEsi);
    int addend;
    boolean cf  = cflag_nef_ADD_O32_FLAGS_reg1_reg2
                    (loadedEcx,
                     addend = reg2_nef_ADD_reg0 (loadedEax));
    boolean pf = pflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean aflag  = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    boolean zf  = zflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean sf  = sflag_nef_ADD_O32_FLAGS_reg0
                    (sum);
    boolean of  = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                    (sum,
                     loadedEcx,
                     addend);
    addr0_nef_MEM_RESET ();
    cpu.setOverflowFlag (of);
    cpu.setSignFlag (sf);
    cpu.setZeroFlag (zf);
    cpu.setAuxiliaryCarryFlag (aflag);
    cpu.setParityFlag (pf);
    cpu.setCarryFlag (cf);
    cpu.esi = newEsi;
    cpu.esp = popEsp2;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    // An advance of 51 leaves EIP on the RET itself, whose position group ends at 52.
    cpu.eip += 51;
    cpu.handleProtectedModeException(e1);
    return exitIndex;
}

// The normal path rebuilds the same chains one last time. Every loaded and popped value is now
// definitely assigned, because each earlier catch returns.
int eax = cpu.eax;
int ecxLoaded;
int eaxSum;
int loadedEax;
int loadedEcx;
int sum;
int newEax = eax_nef_STORE0_EAX_reg0 (sum = reg0_nef_ADD_reg0_reg1 (loadedEax = reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AL_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eaxSum = eax_nef_STORE0_EAX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_EAX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax_nef_STORE0_AX_eax_reg0 (eax_nef_STORE0_EAX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_EAX_eax (eax),
        reg1_nef_LOAD1_EAX_eax (eax))), axValue)),
        reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx),
        reg1_nef_LOAD1_ECX_ecx (ecx))),
        reg0_nef_LOAD0_AL_eax (eax)))))),
        reg1_nef_LOAD1_ECX_ecx (ecxLoaded = ecx_nef_STORE0_ECX_reg0 (ecxValue))))),
        reg1_nef_LOAD1_EAX_eax (eaxSum))),
        reg0_nef_LOAD0_BL_ebx (cpu.ebx))),
        loadedEcx = reg1_nef_LOAD1_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_ADD_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_ECX_reg0 (reg0_nef_IMUL_O32_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecx_nef_STORE0_CL_ecx_reg0 (ecx_nef_STORE0_ECX_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ECX_ecx (ecxLoaded),
        reg1_nef_LOAD1_ECX_ecx (ecxLoaded))),
        reg0_nef_LOAD0_DL_edx (cpu.edx))),
        reg1_nef_LOAD1_ESI_esi (esi_nef_STORE0_SI_esi_reg0 (esi_nef_STORE0_ESI_reg0 (reg0_nef_XOR_reg0_reg1 (reg0_nef_LOAD0_ESI_esi (esi),
        reg1_nef_LOAD1_ESI_esi (esi))), siValue))))),
        reg1_nef_LOAD1_EAX_eax (eaxSum))))));
// ECX and ESI are restored from the stack, so the arithmetic left in them before the pops is
// discarded.
int newEcx = ecx_nef_STORE0_ECX_reg0 (popEcx);
// retEsp is ESP after the RET's own stack adjustment from popEsp2.
int retEsp = esp_nef_RET_O32_A32_ss_esp (SEG, popEsp2);
int newEsi = esi_nef_STORE0_ESI_reg0 (popEsi);
int addend;
boolean cf  = cflag_nef_ADD_O32_FLAGS_reg1_reg2
                (loadedEcx,
                 addend = reg2_nef_ADD_reg0 (loadedEax));
boolean pf = pflag_nef_ADD_O32_FLAGS_reg0
                (sum);
boolean aflag  = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                (sum,
                 loadedEcx,
                 addend);
boolean zf  = zflag_nef_ADD_O32_FLAGS_reg0
                (sum);
boolean sf  = sflag_nef_ADD_O32_FLAGS_reg0
                (sum);
boolean of  = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2
                (sum,
                 loadedEcx,
                 addend);
addr0_nef_MEM_RESET ();
cpu.setOverflowFlag (of);
cpu.setSignFlag (sf);
cpu.setZeroFlag (zf);
cpu.setAuxiliaryCarryFlag (aflag);
cpu.setParityFlag (pf);
cpu.setCarryFlag (cf);
// Unlike the fault paths, EIP is replaced with the return target instead of being advanced.
cpu.eip = retEip;
cpu.esi = newEsi;
cpu.esp = retEsp;
cpu.ecx = newEcx;
cpu.eax = newEax;
// The block returns the same index on success as on a fault, so callers can't tell the two apart
// from the return value.
return exitIndex;
}

/**
 * 0x34 is 52, which is the final value in getPositions and the end of the RET's group.
 */
public int getX86Length() {
    return 0x0034;
}

/**
 * 0x15 is 21, the same value execute returns as exitIndex.
 */
public int getX86Count() {
    return 0x0015;
}

/**
 * A fresh array is built on every call, and it has 84 entries, one for each entry in getPositions.
 */
public int[] getMicrocodes() {
    return new int[] {203, 514, 204, 514, 203, 219, 41, 205, 191, 34, 94, 152, 192, 41, 155, 191, 14, 229, 2678940, 9, 12, 0, 152, 219, 353, 155, 14, 229, 2678716, 169, 205, 0, 204, 272, 41, 207, 191, 152, 219, 20, 155, 202, 203, 219, 41, 205, 191, 14, 229, 2678946, 9, 40, 0, 110, 94, 203, 272, 353, 205, 203, 192, 20, 205, 202, 152, 192, 41, 155, 191, 131, 24, 152, 219, 20, 155, 202, 516, 207, 10, 516, 205, 10, 2, 475};
}

/**
 * The array is parallel to getMicrocodes and never decreases, running from 1 to 52. The catch
 * blocks advance EIP by values drawn from it.
 */
public int[] getPositions() {
    return new int[] {1, 1, 2, 2, 4, 4, 4, 4, 4, 6, 6, 8, 8, 8, 8, 8, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 23, 23, 23, 23, 23, 23, 25, 25, 25, 25, 25, 27, 27, 27, 27, 27, 29, 29, 29, 29, 29, 36, 36, 36, 36, 36, 36, 38, 38, 41, 41, 41, 41, 43, 43, 43, 43, 43, 45, 45, 45, 45, 45, 47, 47, 49, 49, 49, 49, 49, 50, 50, 50, 51, 51, 51, 52, 52};
}

/**
 * The output is toString on the first line, followed by one "index: microcode" line for each
 * entry, in array order.
 */
public String getDisplayString() {
    StringBuilder sb = new StringBuilder();
    sb.append(toString()).append('\n');
    int[] micros = getMicrocodes();
    // Each call to getMicrocodes allocates a new array, so fetching it once before the loop avoids
    // repeated allocation.
    for (int i = 0; i < micros.length; i++) {
        sb.append(i).append(": ").append(micros[i]).append('\n');
    }
    return sb.toString();
}
}
